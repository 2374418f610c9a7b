/*
 * Loads one full-screen video ad for a given ad slot and shows it as soon as the SDK reports it
 * cached, reporting request, return and show events through HttpUtils. showAD records the slot id
 * and space type, posts the request event and starts the load. initListeners builds fresh load and
 * interaction callbacks that capture the activity each time. Closing the ad destroys its mediation
 * manager and forwards onAdClose to the listener most recently passed to getInstance.
 */
package com.leon.base.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.listener.OnAdChaPingAppLooperListener;
import com.leon.base.utils.HttpUtils;

public class AdChaPingAppLooperUtils {
    private final String TAG = "app_looper_ad";
    private static OnAdChaPingAppLooperListener onAdChaPingAppLooperListener;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private static AdChaPingAppLooperUtils utils;
    private String mMediaId;
    private int spaceType;

    /**
     * The listener is replaced on every call, so only the last caller is notified of a close. The
     * instance itself is created once and then reused.
     */
    public static AdChaPingAppLooperUtils getInstance(OnAdChaPingAppLooperListener listener) {
        onAdChaPingAppLooperListener = listener;
        if (null == utils) {
            synchronized (AdChaPingAppLooperUtils.class) {
                utils = new AdChaPingAppLooperUtils();
            }
        }
        return utils;
    }

    /**
     * 初始化监听
     */
    private void initListeners(Activity activity) {
        /**
         * 全屏视频广告加载回调类
         */
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "onError code = " + code + " msg = " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // Keeps the ad reference but does not show it; showing waits for the cached
                // callback below.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
                // Showing from this callback means playback starts only after the SDK reports the
                // ad cached, with no separate show call from outside.
                showInterstitialFullAd(activity);

            }
        };

        /**
         * 全屏视频广告点击回调类
         */
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onAdClose() {
                // Skips the destroy when a close arrives and no ad reference was stored, but still
                // notifies the listener.
                if (null != mTTFullScreenVideoAd) {
                    mTTFullScreenVideoAd.getMediationManager().destroy();
                }
                Log.d(TAG, "全局心跳广告关闭");
                if (null != onAdChaPingAppLooperListener) {
                    onAdChaPingAppLooperListener.onAdClose();
                }
            }

            @Override
            public void onAdShow() {
                Log.d("home_ad", "InterstitialFull onAdShow");
                // Reads the winning slot, bidding type and ecpm from the mediation manager for the
                // show report. When the manager or its ecpm info is null, the report carries an
                // empty slot id, bidding type 0 and an empty ecpm.
                MediationBaseManager mediationManager = mTTFullScreenVideoAd.getMediationManager();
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
                HttpUtils.getInstance().adShowPost(activity, mMediaId, spaceType, slotId, reqBiddingType, ecpm);
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }
        };
    }

    /**
     * 全屏视频广告加载回调接口
     */
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    /**
     * 全屏视频广告点击互动接口
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    /**
     * Rebuilds the listeners on every load so their callbacks use this call's activity. The
     * request uses the stored mMediaId as the code id, with orientation 1.
     */
    private void loadInterstitialFullAd(Activity activity) {
        /*step1:创建TTAdNative对象，用于调用广告请求接口*/
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId) //广告位id
                .setOrientation(1)
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        initListeners(activity);
        /*step2:调用loadFullScreenVideoAd请求广告*/
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);    //全屏视频广告
    }

    private void showInterstitialFullAd(Activity activity) {
        // Returns without showing or reporting if no ad has been delivered yet.
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Attaches the interaction listener before showing so that show and close callbacks come
        // back here. The return event is posted after the show call.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
        HttpUtils.getInstance().adBackPost(activity, mMediaId, spaceType);
    }

    /**
     * Entry point: stores the slot id and space type used by every later report, posts the request
     * event, then starts the load. The ad appears asynchronously through the cached callback.
     */
    public void showAD(Activity activity, String mediaId, int type) {
        mMediaId = mediaId;
        spaceType = type;
        HttpUtils.getInstance().adRequestPost(activity, mMediaId, spaceType);
        loadInterstitialFullAd(activity);
    }
}
