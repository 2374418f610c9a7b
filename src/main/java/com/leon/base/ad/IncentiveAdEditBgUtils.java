/*
 * Loads and shows one rewarded video through the mediation SDK for each call to incentiveAd, and
 * records whether the reward arrived valid. incentiveAd clears the reward flag and stores the
 * activity and ad unit id on the shared instance. loadRewardVideoAd then rebuilds both listeners
 * and starts an asynchronous load. The ad is shown from the cached callback that carries the ad,
 * not from the plain load callback. The interaction listener then sets the flag that isValid
 * returns, and destroys the ad's mediation manager on close. Callers should read isValid only
 * after the ad closes, because the flag stays false until the reward callback runs.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class IncentiveAdEditBgUtils {

    private static IncentiveAdEditBgUtils utils;
    private final String TAG = "incentive_ad";
    private TTRewardVideoAd mTTRewardVideoAd;
    private Activity activity;
    private boolean isValid = false;
    private String mMediaId;


    /**
     * Creates the shared instance on first call; every later caller gets the same object, so its
     * activity, ad unit id and reward flag belong to whichever request ran last.
     */
    public static IncentiveAdEditBgUtils getInstance() {
        if (utils == null) {
            synchronized (IncentiveAdEditBgUtils.class) {
                utils = new IncentiveAdEditBgUtils();
            }
        }
        return utils;
    }

    /**
     * 创建广告请求结果监听器和广告交互监听器
     */
    private void initListeners() {
        //创建广告请求结果监听器，加载缓存完成后展示广告
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            //请求广告失败
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "reward load fail: errCode: " + code + ", errMsg: " + message);
            }

            //广告素材加载到
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                // Keeps the loaded ad, but showing waits for the cached callback below.
                mTTRewardVideoAd = ad;
            }

            //广告视频文件缓存成功
            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
            }

            //广告视频文件缓存成功2
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG, "reward cached success 2");
                mTTRewardVideoAd = ad;
                // Showing from here means playback starts only once the video file is cached; if
                // caching never reports, nothing is shown.
                showRewardVideoAd();
            }
        };

        //创建活动状态监听器
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
            //视频广告展示
            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
            }

            //视频广告点击下载栏
            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            //视频广告关闭
            @Override
            public void onAdClose() {
                // Releases the mediation resources of the ad stored by the last cached callback;
                // the reward flag is left as is, so isValid still answers after close.
                mTTRewardVideoAd.getMediationManager().destroy();
                Log.i(TAG, "reward close");
            }

            //视频广告播放完毕
            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            //视频广告播放失败
            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");
            }

            //视频广告奖励到达的回调，记录奖励是否有效
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Overwrites the false set by incentiveAd. If no reward callback comes, for
                // example because the load failed and show was never called, the flag stays false.
                isValid = isRewardValid;
                Log.e(TAG, "reward onRewardArrived 奖励是否有效 " + isValid);

            }

            //奖励校验的回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");
            }

            //视频广告跳过
            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }
        };

    }

    /**
     * 加载广告：创建AdSlot和监听器后请求激励视频
     */
    private void loadRewardVideoAd() {
        //创建TTAdNative对象,AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mMediaId)
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setRewardName("rewardName")
                        .setRewardAmount(100).build())
                .build();
        // A new TTAdNative is created for each request, bound to the activity passed to
        // incentiveAd.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Must run before the request: mRewardVideoListener is null until this has run, and it is
        // passed straight to loadRewardVideoAd.
        initListeners();
        //请求广告，调用激励视频广告异步请求接口
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * 展示广告
     */
    private void showRewardVideoAd() {
        // Guards against the cached callback handing over no ad.
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //设置广告互动监听回调
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        // The interaction listener is attached just before this, so the reward and close callbacks
        // of this playback reach the flag.
        mTTRewardVideoAd.showRewardVideoAd(activity);
    }


    public void incentiveAd(Activity activity, String mediationId) {
        // Reset first, so a valid reward from an earlier request is not read as belonging to this
        // one.
        isValid = false;
        this.activity = activity;
        this.mMediaId = mediationId;
        Log.e(TAG, "广告位id " + mMediaId);
        loadRewardVideoAd();
    }

    /**
     * Whether the reward of the latest request arrived valid, so the caller can grant it.
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * Both listeners are recreated by initListeners on every load, and are null before the first
     * incentiveAd call.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;//激励视频相关的回调
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;//激励视频交互的回调
}
