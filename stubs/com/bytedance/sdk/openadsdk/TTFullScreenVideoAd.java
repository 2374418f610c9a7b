// Stand-in for the ad SDK's full screen (interstitial) video ad: a placeholder laid over the
// activity's content; a tap closes it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /**
     * No video plays: a tap removes the placeholder and calls onAdClose, while onVideoComplete,
     * onSkippedVideo and onAdVideoBarClick are never called.
     */
    public void showFullScreenVideoAd(Activity activity) {
        final View view = TTAdNative.placeholder(activity, 0xFF81C784);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTAdNative.removeFromParent(view);
                if (listener != null) {
                    listener.onAdClose();
                }
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        }, 0);
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
