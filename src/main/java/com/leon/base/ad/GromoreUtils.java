/*
 * Initializes the ad SDK and, in the main process only, watches app foreground and background
 * transitions to decide whether to open MediationForegroundActivity when the user returns.
 * onBecameBackground stops ShieldUtils detection, clears the looper-ad flag, sets isBackground and
 * stamps appBackTime. onBecameForeground restarts detection, sets the flag again and launches the
 * activity only if the SPUtils flags allow it, the app really came from the background and the
 * configured interval has passed; otherwise it may post MediationForegroundAdUnShowEvent.
 * initGromore initializes the SDK before installing the listener.
 */
package com.leon.base.ad;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.leon.base.activity.MediationForegroundActivity;
import com.leon.base.event.MediationForegroundAdUnShowEvent;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.Utils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class GromoreUtils {

    private static GromoreUtils utils;
    /**
     * isBackground and appBackTime are written by onBecameBackground and read on the next
     * onBecameForeground; isBackground gates every ad launch and unshown event.
     */
    private boolean isBackground;
    private long appBackTime;

    public static GromoreUtils getInstance() {
        if (utils == null) {
            synchronized (GromoreUtils.class) {
                utils = new GromoreUtils();
            }
        }
        return utils;
    }

    public void initAppStatusListener(final Application app) {
        // The listener is installed only in the process whose name equals the package name, so any
        // other process of the app skips it.
        String processName = Utils.getInstance().getProcessName(app, android.os.Process.myPid());
        if (!TextUtils.equals(processName, app.getPackageName())) {
            return;
        }
        ForegroundCallbacks.init(app)
                .addListener(new ForegroundCallbacks.Listener() {
                    @Override
                    public void onBecameForeground() {
                        ShieldUtils.getInstance().startDetection(app);
                        ShieldUtils.getInstance().screenShotDetect(app);
                        SPUtils.getInstance(app).setShowAppLooperAd(true);
                        boolean isShowAd = false;
                        // getBackgroundAdTime is in seconds and is scaled to milliseconds: for a
                        // value of 30, a return 20000 ms after going to the background gives 20000
                        // > 30000, which is false, so no ad is shown; a return after 31000 ms
                        // passes the check.
                        boolean isTime = new Date().getTime() - appBackTime > SPUtils.getInstance(app).getBackgroundAdTime() * 1000;
                        Log.d("foreground_ad", "后台开屏广告间隔时间 " + SPUtils.getInstance(app).getBackgroundAdTime());
                        Log.e("foreground_ad", "!SPUtils.getInstance(app).getPayBackground() " + (!SPUtils.getInstance(app).getPayBackground()));
                        Log.e("foreground_ad", "SPUtils.getInstance(app).getSplashFinish() " + (SPUtils.getInstance(app).getSplashFinish()));
                        Log.e("foreground_ad", "!SPUtils.getInstance(app).getPermissionToBack() " + (!SPUtils.getInstance(app).getPermissionToBack()));
                        Log.e("foreground_ad", "SPUtils.getInstance(app).getBackgroundAdShow() " + (SPUtils.getInstance(app).getBackgroundAdShow()));
                        Log.e("foreground_ad", "isBackground " + (isBackground));
                        Log.e("foreground_ad", "isTime " + (isTime));
                        // Every one of these stored flags must allow the ad, including the three
                        // market-comment states, before background status and elapsed time are
                        // even considered.
                        if (!SPUtils.getInstance(app).getPayBackground()
                                && SPUtils.getInstance(app).getSplashFinish()
                                && !SPUtils.getInstance(app).getPermissionToBack()
                                && SPUtils.getInstance(app).getBackgroundAdShow()
                                && !SPUtils.getInstance(app).getMarketCommentShowing()
                                && !SPUtils.getInstance(app).getMarketCommentFloatJumping()
                                && !SPUtils.getInstance(app).getMarketCommented()) {
                            if (isBackground && isTime) {
                                isShowAd = true;
                            }
                        }
                        Log.d("foreground_ad", "isShowAd " + isShowAd);
                        if (isShowAd) {
                            Log.d("foreground_ad", "app退至后台展示广告");
                            // Posting to the main looper runs the launch on the main thread after
                            // this callback returns; FLAG_ACTIVITY_NEW_TASK is required because
                            // the launch uses the Application context rather than an activity.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d("foreground_ad", "打开后台开屏界面");
                                    Intent intent = new Intent(app, MediationForegroundActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    app.startActivity(intent);
                                }
                            });
                            // Cleared after a launch, so a later foreground without an intervening
                            // background cannot show the ad again.
                            isBackground = false;
                        } else {
                            if (isBackground) {
                                if (!SPUtils.getInstance(app).getMarketCommentShowing()
                                        && !SPUtils.getInstance(app).getMarketCommentFloatJumping()
                                        && !SPUtils.getInstance(app).getMarketCommented()) {
                                    // Subscribers learn that a return from the background produced
                                    // no ad, but only when no market-comment state is active.
                                    EventBus.getDefault().post(new MediationForegroundAdUnShowEvent());
                                    isBackground = true;
                                }
                            }
                        }
                    }

                    @Override
                    public void onBecameBackground() {
                        // Detection stops while the app is hidden; onBecameForeground restarts it.
                        ShieldUtils.getInstance().stopScreenShotDetect();
                        ShieldUtils.getInstance().stopDetection();
                        SPUtils.getInstance(app).setShowAppLooperAd(false);
                        isBackground = true;
                        // The timestamp is in epoch milliseconds, to match the comparison made in
                        // onBecameForeground.
                        appBackTime = new Date().getTime();
                    }
                });
    }


    public void initGromore(Application application, String appId) {
        // The SDK is initialized first, so the ad activity launched by the listener finds it
        // ready.
        TTAdManagerHolder.init(application, appId);
        initAppStatusListener(application);
    }
}
