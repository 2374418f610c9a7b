/*
 * Screen measurement helpers. getScreenRealHeight keeps the real display size for each orientation
 * in a static two-slot array, and isAllScreenDevice computes its answer once and caches it in
 * static flags. Both caches last for the life of the process. The instance methods, reached
 * through getInstance, read the display size, the status bar height and convert pixels to dp.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScreenUtils {
    private static ScreenUtils utils;
    /**
     * Index into mRealSizes.
     */
    private static final int LANDSCAPE = 1;
    private static final int PORTRAIT = 0;

    public static int getScreenHeight2(@Nullable Context context) {
        // Returns 0 for a null context; it uses the display metrics height instead of the real
        // size.
        return context != null ? context.getResources().getDisplayMetrics().heightPixels : 0;
    }

    @NonNull
    private static volatile Point[] mRealSizes = new Point[2];

    public static ScreenUtils getInstance() {
        if (utils == null) {
            synchronized (ScreenUtils.class) {
                utils = new ScreenUtils();
            }
        }
        return utils;
    }

    public static int getScreenRealHeight(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getScreenHeight2(context);
        } else {
            // Every orientation other than portrait, including undefined, shares the landscape
            // slot.
            int orientation = context.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                orientation = PORTRAIT;

            } else {
                orientation = LANDSCAPE;
            }

            // getRealSize includes system bar areas, unlike the display metrics height.
            if (mRealSizes[orientation] == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager == null) {
                    return getScreenHeight2(context);
                }

                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getRealSize(point);
                mRealSizes[orientation] = point;
            }

            return mRealSizes[orientation].y;
        }
    }

    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;

    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }
        // Set before any check, so even the below-API-21 result is cached.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;
        // 低于 API 21的，都不会是全面屏
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            float width, height;
            // Puts the short side in width and the long side in height, so orientation does not
            // matter.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }
            // Example: 1080x2340 gives 2.17 and counts as all-screen; 1080x1920 gives 1.78 and
            // does not.
            if (height / width >= 1.97f) {
                mIsAllScreenDevice = true;

            }
        }

        return mIsAllScreenDevice;
    }

    //获取屏幕高度
    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    //获取屏幕宽度
    public int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getWidth();
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system dimension by name; a missing resource returns 0, which leaves result
        // at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d("status_height", "result " + result + " , status_bar_height " + px2dp(result, context));
        return result;
    }

    public int px2dp(int value, Context context) {
        // Adding 0.5 before truncating rounds to nearest: 63 px at density 2.75 is 22.9, plus 0.5
        // is 23.4, which gives 23.
        return (int) (value / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
