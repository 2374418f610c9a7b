// Stand-in for the ad SDK's entry point: no network; init does nothing and start always reports
// success on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {

    private static final TTAdManager sAdManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(final Callback callback) {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                callback.success();
            }
        }, 0);
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }
}
