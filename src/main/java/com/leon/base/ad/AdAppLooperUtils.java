/*
 * Runs a one-second Timer countdown and, each time the count reaches zero, posts to a Handler that
 * may open AppLooperAdActivity as a recurring ad. appLooperAd arms the countdown by setting the
 * close flag in SPUtils and starts the timer once. showAd clears that flag after launching, so the
 * count stays at zero and later ticks reach showAd only to return early, until appLooperAd is
 * called again. Context, interval and handler are static and shared by the single instance.
 */
package com.leon.base.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.leon.base.activity.AppLooperAdActivity;
import com.leon.base.utils.SPUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class AdAppLooperUtils {

    private static AdAppLooperUtils utils;
    private static MyHandler myHandler;
    private int count = 0;
    private TimerTask task;
    private Timer timer;
    private boolean isTaskRuning;
    private static Context context;
    private static int looperTime;

    /**
     * Every call replaces the shared context and re-reads the interval, so a new interval takes
     * effect the next time the countdown refills.
     */
    public static AdAppLooperUtils getInstance(Context ctx) {
        context = ctx;
        looperTime = SPUtils.getInstance(context).getAppLooperAdTime();
        if (utils == null) {
            synchronized (AdAppLooperUtils.class) {
                utils = new AdAppLooperUtils();
            }
        }
        if (null == myHandler) {
            // The no-argument Handler constructor binds to the Looper of the thread that makes the
            // first call, so showAd runs on that thread and not on the Timer thread.
            myHandler = new MyHandler(utils);
        }
        return utils;
    }


    private void showAd() {
        Log.e("app_looper_ad", "isAdClose " + SPUtils.getInstance(context).getAppLooperAdClose() + " , showAppLooperAd " + SPUtils.getInstance(context).getShowAppLooperAd());
        // Launches only when the close flag is set, both show settings are on, and no
        // market-comment state is active.
        if (!SPUtils.getInstance(context).getAppLooperAdClose()
                || !SPUtils.getInstance(context).getAppLooperAdShow()
                || !SPUtils.getInstance(context).getShowAppLooperAd()
                || SPUtils.getInstance(context).getMarketCommented()
                || SPUtils.getInstance(context).getMarketCommentFloatJumping()
                || SPUtils.getInstance(context).getMarketCommentShowing()
        ) {
            return;
        }
        Log.e("app_looper_ad", "*** app looper ad ***");

        Intent intent = new Intent(context, AppLooperAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Clearing the flag stops the countdown from refilling, so the ad is not reopened until
        // appLooperAd sets the flag again.
        SPUtils.getInstance(context).setAppLooperAdClose(false);
    }

    public void appLooperAd() {
        SPUtils.getInstance(context).setAppLooperAdClose(true);
        Log.e("app_looper_ad", "appLooperAdShow " + SPUtils.getInstance(context).getAppLooperAdShow()
                + " , 间隔时间 " + SPUtils.getInstance(context).getAppLooperAdTime());

        if (!SPUtils.getInstance(context).getAppLooperAdShow()) {
            return;
        }

        // Keeps the single task from being scheduled a second time.
        if (isTaskRuning) {
            return;
        }

        if (null == timer) {
            timer = new Timer();
        }
        if (null == task) {
            task = new TimerTask() {
                @Override
                public void run() {
                    if (SPUtils.getInstance(context).getAppLooperAdClose()) {
                        // Refills from zero. With looperTime 5 the ticks leave 4, 3, 2, 1, 0, so
                        // the message goes out on the fifth tick.
                        if (count == 0) count = looperTime;
                    }
                    if (count > 0) {
                        count--;
                        count = Math.max(count, 0);
                    }

                    Log.e("app_looper_count", "count--> " + count);

                    if (count == 0) {
                        myHandler.obtainMessage(1).sendToTarget();
                    }
                }
            };
        }

        timer.schedule(task, 0L, 1000L);
        isTaskRuning = true;
    }


    private static class MyHandler extends Handler{
        WeakReference<AdAppLooperUtils> utilsReference;
        public MyHandler(AdAppLooperUtils utils) {
            utilsReference = new WeakReference<>(utils);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            AdAppLooperUtils utils = utilsReference.get();
            if (msg.what == 1) {
                utils.showAd();
            }
        }
    }
}
