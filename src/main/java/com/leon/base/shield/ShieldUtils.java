/*
 * Closes the splash ad once a shield condition holds; three entry points feed one check.
 * detectShield records the splash activity weakly and checks at once. startDetection runs
 * detectRunnable on the main looper every second until the splash ends or stopDetection is called.
 * screenShotDetect registers an image-store observer that sets screenShot and checks again. All
 * paths meet in checkShield, which acts only while a live, unfinished splash exists and adClosed
 * is still false; every piece of state lives in the single shared instance.
 */
package com.leon.base.shield;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.leon.base.base.BaseSplashActivity;
import com.leon.base.utils.NetworkUtils;
import com.leon.base.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

/**
 * 屏蔽检测。SPUtils.getAppShield 存的是当前渠道的屏蔽条件：
 * "vpn" 表示正在使用VPN时屏蔽，"screenshot" 表示检测期间截过屏时屏蔽。
 * 开屏期间任一条件成立，就通过开屏页的 onShieldAdClosed 关闭开屏广告，每个进程只关闭一次。
 */
public class ShieldUtils {

    private static final String TAG = "shield_utils";
    private static final String SHIELD_VPN = "vpn";
    private static final String SHIELD_SCREENSHOT = "screenshot";
    /**
     * Re-check period in milliseconds, passed to postDelayed.
     */
    private static final long DETECT_INTERVAL = 1000;

    private static ShieldUtils utils;

    /**
     * Bound to the main looper, so detectRunnable and the observer's onChange both run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak, so a finished splash can be garbage collected even though this singleton lives for the
     * whole process.
     */
    private WeakReference<BaseSplashActivity> splashRef; // 正在开屏的页面
    private boolean adClosed; // 是否已经因屏蔽关闭过开屏广告
    private boolean detecting; // 前台检测是否在运行
    /**
     * Sticky: set by the observer and never cleared, so one screenshot seen while observing keeps
     * the screenshot condition true for every later check.
     */
    private boolean screenShot; // 检测期间是否截过屏
    /**
     * Application context, set by startDetection and by a successful screenShotDetect;
     * detectRunnable uses it, and stopScreenShotDetect unregisters through it.
     */
    private Context context;
    private ContentObserver screenShotObserver;

    private final Runnable detectRunnable = new Runnable() {
        @Override
        public void run() {
            checkShield(context);
            // Keeps running only while a splash can still be closed, so the check ends by itself
            // once the splash is over.
            if (detecting && splashShowing()) {
                handler.postDelayed(this, DETECT_INTERVAL);
            } else {
                detecting = false;
            }
        }
    };

    /**
     * Creates the shared instance lazily on the first call; later calls return the same object.
     */
    public static ShieldUtils getInstance() {
        if (utils == null) {
            synchronized (ShieldUtils.class) {
                utils = new ShieldUtils();
            }
        }
        return utils;
    }

    /**
     * 开屏时检测：记住开屏页，条件成立时关闭开屏广告
     */
    public void detectShield(BaseSplashActivity activity) {
        // Must run before the periodic or screenshot checks can act, because splashShowing is
        // false while splashRef is null.
        splashRef = new WeakReference<>(activity);
        checkShield(activity);
    }

    /**
     * 回到前台时开始检测，开屏期间每秒检测一次
     */
    public void startDetection(Context context) {
        this.context = context.getApplicationContext();
        // The guard keeps a second call from starting a second, parallel runnable chain.
        if (detecting) {
            return;
        }
        detecting = true;
        // post rather than a direct call, so the first check also runs on the main thread.
        handler.post(detectRunnable);
    }

    /**
     * 退到后台时停止检测
     */
    public void stopDetection() {
        detecting = false;
        // Removes a pending delayed run. Clearing detecting first also stops a run that is
        // executing from rescheduling itself.
        handler.removeCallbacks(detectRunnable);
    }

    /**
     * 回到前台时开始监听截屏
     */
    public void screenShotDetect(Context context) {
        // Only one observer exists at a time; repeat calls are ignored until stopScreenShotDetect
        // clears it.
        if (screenShotObserver != null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        screenShotObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (isScreenShot(appContext)) {
                    Log.d(TAG, "检测到截屏");
                    screenShot = true;
                    checkShield(appContext);
                }
            }
        };
        try {
            // notifyForDescendants is true, so any change under the images URI fires onChange;
            // isScreenShot then re-reads the newest image to tell screenshots apart from other
            // images.
            appContext.getContentResolver().registerContentObserver(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
        } catch (Exception e) {
            e.printStackTrace();
            // Reset so a later call can try to register again.
            screenShotObserver = null;
            return;
        }
        // context is set only after registration succeeds, and stopScreenShotDetect needs it to
        // unregister.
        this.context = appContext;
    }

    /**
     * 退到后台时停止监听截屏
     */
    public void stopScreenShotDetect() {
        // Without a context there is nothing to unregister through. The field is cleared either
        // way, so screenShotDetect can register anew.
        if (screenShotObserver != null && context != null) {
            context.getContentResolver().unregisterContentObserver(screenShotObserver);
        }
        screenShotObserver = null;
    }

    private boolean splashShowing() {
        BaseSplashActivity activity = splashRef == null ? null : splashRef.get();
        // Example: once checkShield sets adClosed, this returns false, which ends detectRunnable's
        // loop on its next run.
        return activity != null && !activity.isFinishing() && !adClosed;
    }

    private void checkShield(Context context) {
        // Cheap checks come first, so the shield list is not read and no VPN lookup happens while
        // no splash is showing.
        if (context == null || !splashShowing() || !isShielded(context)) {
            return;
        }
        // Set before shieldCloseAd is called, so any later trigger sees it and returns early.
        adClosed = true;
        Log.d(TAG, "屏蔽条件成立，关闭开屏广告");
        splashRef.get().shieldCloseAd();
    }

    /**
     * 当前渠道的屏蔽条件是否有一项成立
     */
    private boolean isShielded(Context context) {
        List<String> appShield = SPUtils.getInstance(context).getAppShield();
        // A null list means no condition is configured, so nothing is shielded.
        if (appShield == null) {
            return false;
        }
        // The VPN state is checked live on each call, while the screenshot condition relies on the
        // sticky flag.
        if (appShield.contains(SHIELD_VPN) && NetworkUtils.hasVPN(context)) {
            return true;
        }
        return appShield.contains(SHIELD_SCREENSHOT) && screenShot;
    }

    /**
     * 最新一张图片的文件名含 screenshot 时视为截屏
     */
    private boolean isScreenShot(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                // Case-insensitive match: a name like Screenshot_1.png lowercases to
                // screenshot_1.png and counts. Locale.ROOT avoids locale-specific case rules.
                return name != null && name.toLowerCase(Locale.ROOT).contains(SHIELD_SCREENSHOT);
            }
        } catch (Exception e) {
            // Reading other apps' images needs a storage permission; without it nothing is found.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty store, a null cursor or a caught error all read as no screenshot.
        return false;
    }

}
