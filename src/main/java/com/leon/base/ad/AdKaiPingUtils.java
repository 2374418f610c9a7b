/*
 * Loads one splash ad through the ad SDK, shows its view in a given FrameLayout, and reports
 * request, return and show events through HttpUtils. Instead of a callback object, it signals the
 * end of the ad by posting a SplashAdCloseEvent on the default EventBus after load failure, render
 * failure or close. showAd saves adId and spaceType, posts the request, rebuilds both listeners
 * around the root, and starts the load. Render success stores the ad so onDestory can later
 * release its mediation manager.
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
import com.leon.base.event.SplashAdCloseEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class AdKaiPingUtils {

    /**
     * Shared instance reused by every caller after the first getInstance.
     */
    private static AdKaiPingUtils utils;
    /**
     * Written by showAd and read by the callbacks when they fire, so reports carry the values of
     * the most recent showAd call.
     */
    private String adId;

    private final String TAG = "ad_kai_ping_utils";
    private int spaceType;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    /**
     * Set at render success; onDestory uses it and does nothing while it is null.
     */
    private CSJSplashAd mCsjSplashAd;

    public static AdKaiPingUtils getInstance() {
        if (utils == null) {
            synchronized (AdKaiPingUtils.class) {
                utils = new AdKaiPingUtils();
            }
        }
        return utils;
    }

    private void initListeners(FrameLayout root) {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.e(TAG, "onSplashLoadFail " + error.getCode() + " , " + error.getMsg());
                // Posting the close event on load failure lets subscribers continue the same way
                // as after a normal close.
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                HttpUtils.getInstance().adBackPost(root.getContext(), adId, spaceType); // 上报广告返回
                Log.d(TAG, "onSplashRenderSuccess");
                // The ad is kept so onDestory, called on close or by outside code, can reach its
                // mediation manager.
                mCsjSplashAd = ad;
                //设置SplashAd的交互监听器
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中.
                Log.d("ad_kp", "width " + root.getWidth() + " , height " + root.getHeight());
                // The view is detached from any old parent and the root is cleared so the splash
                // view becomes its only child; addView would throw for a view that still had a
                // parent.
                UIUtils.removeFromParent(view);
                root.removeAllViews();
                root.addView(view);
                // Read before any layout pass, so these values reflect the view's previous layout,
                // 0 if it was never laid out.
                int adWidth = view.getWidth();
                int adHeight = view.getHeight();
                Log.d("ad_kp", "adWidth " + adWidth + " , adHeight " + adHeight);


            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.e(TAG, "onSplashRenderFail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }
        };

        //开屏广告加载生命周期回调
        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG, "onSplashAdShow");
                MediationBaseManager mediationManager = ad.getMediationManager();
                String slotId = "";
                String ecpm = "";
                int reqBiddingType = 0;
                // Without mediation data the show report still goes out, with an empty slot id, an
                // empty eCPM and bidding type 0.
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
                // Resources are released before the close event is posted, so subscribers react
                // only after cleanup.
                onDestory();
                EventBus.getDefault().post(new SplashAdCloseEvent());
            }
        };
    }

    /**
     * Safe to call more than once or before any ad rendered: each step checks for null first.
     */
    public void onDestory() {
        if (mCsjSplashAd != null) {
            MediationBaseManager mediationManager = mCsjSplashAd.getMediationManager();
            if (mediationManager != null) {
                mediationManager.destroy();
            }
        }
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
        // The request is reported before the load starts, so it counts even when loading fails.
        HttpUtils.getInstance().adRequestPost(context, this.adId, this.spaceType);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adId).setMediationAdSlot(mMediationAdSlot)
                .setImageAcceptedSize(ScreenUtils.getInstance().getScreenWidth(context), ScreenUtils.getScreenRealHeight(context)).build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(context);
        // Must come before loadSplashAd, because the load passes the mCSJSplashAdListener field
        // that this call assigns.
        initListeners(root);

        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }


}
