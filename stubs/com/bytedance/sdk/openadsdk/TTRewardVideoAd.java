// Stand-in for the ad SDK's rewarded video ad: a placeholder laid over the activity's content; a
// tap closes it and the reward is granted as it closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {

    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /**
     * No video plays: a tap grants the reward through onRewardArrived(true, 0, empty Bundle)
     * before onAdClose; onRewardVerify, onVideoComplete, onVideoError and onSkippedVideo never
     * fire.
     */
    public void showRewardVideoAd(Activity activity) {
        final View view = TTAdNative.placeholder(activity, 0xFFFFB74D);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TTAdNative.removeFromParent(view);
                if (listener != null) {
                    listener.onRewardArrived(true, 0, new Bundle());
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

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }
}
