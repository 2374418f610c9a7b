/*
 * Loads a splash ad for a given slot, places its view into a caller-supplied FrameLayout once
 * rendered, and reports request, return and show events through HttpUtils. showAd builds a slot
 * sized to the screen, rebuilds both callbacks around the layout and starts the load. Load
 * failure, render failure and the ad's close all end in onAdClose on the listener last passed to
 * getInstance, so the caller can treat any of them as the signal to move on.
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
import com.leon.base.listener.OnAdKaiPingExitAppListener;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

public class AdKaiPingExitAppUtils {
    private final String TAG = "ad_kai_ping_exit_utils";
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private CSJSplashAd mCsjSplashAd;
    private static OnAdKaiPingExitAppListener onAdKaiPingExitAppListener;
    private static AdKaiPingExitAppUtils utils;
    private String adId;
    private int spaceType;

    /**
     * Replaces the shared listener on each call; the instance itself is created once and then
     * reused.
     */
    public static AdKaiPingExitAppUtils getInstance(OnAdKaiPingExitAppListener listener) {
        onAdKaiPingExitAppListener = listener;
        if (null == utils) {
            synchronized (AdKaiPingExitAppUtils.class) {
                utils = new AdKaiPingExitAppUtils();
            }
        }
        return utils;
    }

    /**
     * Builds both callbacks around the given layout, whose context is also used for the HTTP
     * reports. It runs on every load, so the latest layout is the one filled.
     */
    private void initListeners(FrameLayout layout) {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Nothing is shown on load success; the view is added only after rendering
                // succeeds.
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.e(TAG, "onSplashLoadFail " + csjAdError.getCode() + " , " + csjAdError.getMsg());
                if (null != onAdKaiPingExitAppListener) {
                    // Failure is reported as a close so the caller continues as if the ad had
                    // finished.
                    onAdKaiPingExitAppListener.onAdClose();
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // The return event is posted on render success rather than on load success.
                HttpUtils.getInstance().adBackPost(layout.getContext(), adId, spaceType);
                Log.d(TAG, "onSplashRenderSuccess");
                // Kept so the close callback can destroy this ad's mediation manager.
                mCsjSplashAd = csjSplashAd;
                //设置开屏广告的互动监听回调
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);
                //获取开屏广告视图并添加到容器中
                View view = csjSplashAd.getSplashView();
                Log.d("ad_kp", "width " + layout.getWidth() + " , height " + layout.getHeight());
                // Detaches the splash view from any earlier parent and clears the container, so
                // the container holds only this ad's view.
                UIUtils.removeFromParent(view);
                layout.removeAllViews();
                layout.addView(view);
                int height = view.getHeight();
                Log.d("ad_kp", "adWidth " + view.getWidth() + " , adHeight " + height);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.e(TAG, "onSplashRenderFail, errCode: " + csjAdError.getCode() + ", errMsg: " +
                        csjAdError.getMsg());
                if (null != onAdKaiPingExitAppListener) {
                    onAdKaiPingExitAppListener.onAdClose();
                }
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "onSplashAdShow");
                MediationBaseManager mediationManager = csjSplashAd.getMediationManager();
                // Reads the winning slot, bidding type and ecpm for the show report. When the
                // manager or its ecpm info is null, the report sends an empty slot id, bidding
                // type 0 and an empty ecpm.
                String slotId = "";
                int reqBiddingType = 0;
                String ecpm = "";
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm != null) {
                        slotId = showEcpm.getSlotId();
                        reqBiddingType = showEcpm.getReqBiddingType();
                        ecpm = showEcpm.getEcpm();
                    }
                }
                HttpUtils.getInstance().adShowPost(layout.getContext(), adId, spaceType, slotId, reqBiddingType, ecpm);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "onSplashAdClick");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                Log.d(TAG, "onSplashAdClose");
                // Destroys the rendered ad's mediation manager before notifying the listener.
                mCsjSplashAd.getMediationManager().destroy();
                if (null != onAdKaiPingExitAppListener) {
                    onAdKaiPingExitAppListener.onAdClose();
                }
            }
        };
    }

    /**
     * Entry point: records the slot id and space type used by all later reports and posts the
     * request event before loading.
     */
    public void showAd(Context context, String mediaId, int type, FrameLayout layout) {
        MediationAdSlot mMediationAdSlot = new MediationAdSlot.Builder().setSplashPreLoad(true)
                .build();
        adId = mediaId;
        spaceType = type;
        HttpUtils.getInstance().adRequestPost(context, adId, spaceType);
        // The accepted image size is the screen width and the real screen height, with splash
        // preloading enabled in the mediation options.
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setMediationAdSlot(mMediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(context), ScreenUtils.getScreenRealHeight(context))
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        initListeners(layout);
        // 3500 is passed as the load timeout; results arrive through the callbacks built just
        // before.
        mTTAdNative.loadSplashAd(mAdSlot, mCSJSplashAdListener, 3500);
    }
}
