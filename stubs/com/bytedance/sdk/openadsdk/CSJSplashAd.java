// Stand-in for the ad SDK's splash ad: a placeholder view that reports its show once rendered,
// closes on tap (after a click report) or by itself when its countdown ends.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {

    /**
     * Countdown of the splash ad; it closes by itself afterwards.
     */
    private static final long COUNTDOWN_MILLIS = 3000;

    private final View splashView;
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(View splashView) {
        this.splashView = splashView;
        splashView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closed) {
                    return;
                }
                if (listener != null) {
                    listener.onSplashAdClick(CSJSplashAd.this);
                }
                close(1);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return splashView;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /**
     * Called after render success: reports the show, then starts the countdown.
     */
    void start() {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                if (!closed && listener != null) {
                    listener.onSplashAdShow(CSJSplashAd.this);
                }
            }
        }, 0);
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                close(2);
            }
        }, COUNTDOWN_MILLIS);
    }

    /**
     * closeType 1: tapped, 2: countdown over. Closes only once.
     */
    private void close(int closeType) {
        if (closed) {
            return;
        }
        closed = true;
        TTAdNative.removeFromParent(splashView);
        if (listener != null) {
            listener.onSplashAdClose(this, closeType);
        }
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
