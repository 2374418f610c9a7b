// Stand-in for the ad SDK's native ad: a placeholder view; a tap closes it through the dislike
// callback.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTNativeAd {

    private final View adView;
    private final MediationNativeManager mediationManager = new MediationNativeManager();
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeAd(View adView) {
        this.adView = adView;
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    public MediationNativeManager getMediationManager() {
        return mediationManager;
    }

    public View getAdView() {
        return adView;
    }

    /**
     * A tap closes the ad: the view leaves its container and the dislike callback is told.
     */
    void onTap() {
        TTAdNative.removeFromParent(adView);
        if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "关闭", false);
        }
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
