// Stand-in for the ad SDK's feed ad: an express (SDK-rendered) placeholder; render() reports
// render success and show, a tap reports a click and closes it.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

public class TTFeedAd extends TTNativeAd {

    private MediationExpressRenderListener expressRenderListener;

    TTFeedAd(View adView) {
        super(adView);
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.expressRenderListener = listener;
    }

    public void render() {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                if (expressRenderListener != null) {
                    // -1 / -2: match the container's width, wrap the height.
                    expressRenderListener.onRenderSuccess(getAdView(), -1, -2, true);
                    expressRenderListener.onAdShow();
                }
            }
        }, 0);
    }

    @Override
    void onTap() {
        if (expressRenderListener != null) {
            expressRenderListener.onAdClick();
        }
        super.onTap();
    }
}
