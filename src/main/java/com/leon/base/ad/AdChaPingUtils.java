/*
 * Loads and shows a single muted full-screen video ad for a given ad slot, reporting request,
 * return and show events through HttpUtils. showAD records the slot id and space type and starts
 * the load. The cached callback triggers the show, and the show callback reports the ecpm taken
 * from the mediation manager. No listener is notified; closing the ad only calls onDestory to
 * release the mediation manager.
 */
package com.leon.base.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.utils.HttpUtils;

public class AdChaPingUtils {
    private final String TAG = "ad_cha_ping_utils";
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private static AdChaPingUtils utils;
    private String mMediaId;
    private int spaceType;

    /**
     * Creates the instance on first use and returns the same one afterwards, so the slot id, space
     * type and last loaded ad are shared by all callers.
     */
    public static AdChaPingUtils getInstance() {
        if (null == utils) {
            synchronized (AdChaPingUtils.class) {
                utils = new AdChaPingUtils();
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
                // Adds the slot id and package name to the error log to show which slot and app
                // failed.
                Log.e(TAG, "onError code = " + code + " msg = " + message
                        + " , ad_id: " + mMediaId + " , packageName " + activity.getPackageName());
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // Only stores the ad; the show happens in the cached callback that follows.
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
                // Showing here starts playback right after the SDK reports the ad cached, with no
                // separate show call needed from outside.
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
                Log.d(TAG, "首页插图广告关闭");
                // Releases the mediation manager of the closed ad; nothing else is notified.
                onDestory();
            }

            @Override
            public void onAdShow() {
                Log.d("home_ad", "InterstitialFull onAdShow");
                // Reads the winning slot, bidding type and ecpm for the show report. When the
                // manager or its ecpm info is null, the report sends an empty slot id, bidding
                // type 0 and an empty ecpm.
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
     * The mediation options ask for a muted start, volume 0.7 and bid notification. Listeners are
     * rebuilt on each load so they capture this call's activity.
     */
    private void loadInterstitialFullAd(Activity activity) {
        /*step1:创建TTAdNative对象，用于调用广告请求接口*/
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId) //广告位id
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setMuted(true)
                                .setVolume(.7f)
                                .setBidNotify(true)
                                .build()
                )
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        initListeners(activity);
        /*step2:调用loadFullScreenVideoAd请求广告*/
        mTTAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);    //全屏视频广告
    }

    private void showInterstitialFullAd(Activity activity) {
        // Without a loaded ad, this logs and skips both the show and the return report.
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(activity);
        HttpUtils.getInstance().adBackPost(activity, mMediaId, spaceType);
    }

    /**
     * Does nothing when no ad has been stored; otherwise it destroys the ad's mediation manager,
     * which the close callback also triggers.
     */
    public void onDestory() {
        if (null != mTTFullScreenVideoAd) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }

    /**
     * Stores the slot id and space type used by every later report, posts the request event, then
     * starts the asynchronous load.
     */
    public void showAD(Activity activity, String mediaId, int type) {
        mMediaId = mediaId;
        spaceType = type;
        HttpUtils.getInstance().adRequestPost(activity, mMediaId, spaceType);
        loadInterstitialFullAd(activity);
    }
}
