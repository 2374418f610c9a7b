/*
 * Loads one splash ad through the ad SDK, places its view in a caller-supplied FrameLayout, and
 * reports request, return and show events through HttpUtils. showAd stores adId and spaceType in
 * fields, posts the request report, builds a screen-sized slot, rebuilds both SDK listeners around
 * the given root, then starts the load. The callbacks read those fields when they fire. Render
 * success attaches the interaction listener, so both listeners must exist before the load starts.
 * Load failure, render failure and close each end by calling onAdClose on the static
 * OnAdKaiPingSecondListener.
 */
package com.leon.base.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.listener.OnAdKaiPingSecondListener;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

public class AdKaiPingSecondUtils {

    /**
     * Single shared instance, created on the first getInstance call and reused afterwards.
     */
    private static AdKaiPingSecondUtils utils;
    /**
     * Set by showAd and read by the callbacks when they fire, so a later showAd changes the id
     * that an earlier ad's callbacks report.
     */
    private String adId;

    private final String TAG = "ad_kai_ping_utils";
    private int spaceType;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    /**
     * Static and replaced on every getInstance call; callbacks read it when they run, so the
     * listener passed most recently receives onAdClose.
     */
    private static OnAdKaiPingSecondListener onAdKaiPingSecondListener;

    /**
     * Captured at render success and read on close to destroy that ad's mediation manager; it
     * stays null if rendering never succeeded.
     */
    private CSJSplashAd mCsjSplashAd;

    /**
     * The listener is stored before the null check, so calling this again with a new listener
     * redirects close notifications even though the instance is reused.
     */
    public static AdKaiPingSecondUtils getInstance(OnAdKaiPingSecondListener onAdKaiPingSecondListener) {
        AdKaiPingSecondUtils.onAdKaiPingSecondListener = onAdKaiPingSecondListener;
        if (utils == null) {
            synchronized (AdKaiPingSecondUtils.class) {
                utils = new AdKaiPingSecondUtils();
            }
        }
        return utils;
    }

    /**
     * Both listener objects capture root, which is why they are rebuilt on each showAd call
     * instead of once.
     */
    private void initListeners(FrameLayout root) {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // Only logs; the view is attached later, in onSplashRenderSuccess.
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
                if (null != onAdKaiPingSecondListener) {
                    onAdKaiPingSecondListener.onAdClose();
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // The "return" report is sent only once rendering succeeds, not on load success.
                HttpUtils.getInstance().adBackPost(root.getContext(), adId, spaceType); // 上报广告返回
                Log.d(TAG, "onSplashRenderSuccess");
                mCsjSplashAd = ad;
                //设置SplashAd的交互监听器
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中.
                Log.d("ad_kp", "width " + root.getWidth() + " , height " + root.getHeight());
                // Detaching the view from any earlier parent first avoids the exception addView
                // throws for a view that already has a parent; removeAllViews leaves the splash
                // view as the root's only child.
                UIUtils.removeFromParent(view);
                root.removeAllViews();
                root.addView(view);
                // Read right after addView, before a layout pass, so these sizes show the view's
                // previous layout, which is 0 for a view never laid out.
                int adWidth = view.getWidth();
                int adHeight = view.getHeight();
                Log.d("ad_kp", "adWidth " + adWidth + " , adHeight " + adHeight);


            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "onSplashRenderFail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                if (null != onAdKaiPingSecondListener) {
                    onAdKaiPingSecondListener.onAdClose();
                }
            }
        };

        //开屏广告加载生命周期回调
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdShow");
                // When the mediation manager or its show eCPM info is missing, the show report
                // still goes out with an empty slot id, an empty eCPM and bidding type 0.
                MediationBaseManager mediationManager = ad.getMediationManager();
                String slotId = "";
                String ecpm = "";
                int reqBiddingType = 0;
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        slotId = showEcpm.getSlotId();
                        reqBiddingType = showEcpm.getReqBiddingType();
                        ecpm = showEcpm.getEcpm();
                    }
                }
                HttpUtils.getInstance().adShowPost(root.getContext(), adId, spaceType, slotId, reqBiddingType, ecpm);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d(TAG, "onSplashAdClose");
                // Only the ad stored at render success is cleaned up; with no rendered ad, the
                // step is skipped and only the listener is told.
                if (mCsjSplashAd != null) {
                    MediationBaseManager mediationManager = mCsjSplashAd.getMediationManager();
                    mediationManager.destroy();
                }
                if (null != onAdKaiPingSecondListener) {
                    onAdKaiPingSecondListener.onAdClose();
                }
            }
        };
    }

    /**
     * 展示广告
     *
     * @param root 广告展示布局
     */
    public void showAd(Context context, String adId, int spaceType, FrameLayout root) {
        MediationAdSlot mMediationAdSlot = new MediationAdSlot.Builder()
                .setSplashPreLoad(true)
                .build();

        this.adId = adId;
        this.spaceType = spaceType;
        // The request report goes out before loading, so every showAd call counts one request even
        // if the load later fails.
        HttpUtils.getInstance().adRequestPost(context, this.adId, this.spaceType);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(this.adId).setMediationAdSlot(mMediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(context), ScreenUtils.getScreenRealHeight(context)).build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Must run before loadSplashAd, which takes the mCSJSplashAdListener field; on a first
        // call that field is still null until this runs.
        initListeners(root);

        // 3500 is passed as the load timeout; a failure or timeout arrives in onSplashLoadFail.
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }


}
