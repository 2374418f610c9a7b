/*
 * Requests and plays one rewarded video per incentiveAd call through the mediation SDK, and keeps
 * whether its reward was valid for isValid to report. incentiveAd resets the flag and records the
 * activity and ad unit id on the single shared instance. It then triggers a load that recreates
 * the result and interaction listeners before sending an asynchronous request. Playback begins
 * from the cached callback that delivers the ad. During playback the reward callback writes the
 * flag, and the close callback destroys the ad's mediation manager. The flag is only meaningful
 * after playback has ended.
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

public class IncentiveAdUtils {

    private static IncentiveAdUtils utils;
    private final String TAG = "incentive_ad";
    private TTRewardVideoAd mTTRewardVideoAd;
    private Activity activity;
    private boolean isValid = false;
    private String mMediaId;


    /**
     * Lazily builds the one shared instance; all callers share its fields, so a new request
     * replaces the activity, id and flag of the previous one.
     */
    public static IncentiveAdUtils getInstance() {
        if (utils == null) {
            synchronized (IncentiveAdUtils.class) {
                utils = new IncentiveAdUtils();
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
                // Stored here, but the ad is not shown until the cached callback delivers it
                // again.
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
                // Playback is tied to the cached callback, so an ad that never finishes caching is
                // never shown.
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
                // Destroys the mediation manager of the ad last set by the cached callback;
                // isValid keeps its value for the caller to read afterwards.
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
                // The only place the flag becomes true; a failed load never reaches show, so no
                // reward callback arrives and the flag stays false.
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
        // Builds a fresh TTAdNative per request, tied to the activity stored by incentiveAd.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Runs before the request because the load listener field is null until set here and is
        // handed directly to loadRewardVideoAd.
        initListeners();
        //请求广告，调用激励视频广告异步请求接口
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * 展示广告
     */
    private void showRewardVideoAd() {
        // Covers a cached callback that delivers a null ad.
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        //设置广告互动监听回调
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        // The interaction listener is set first so this playback's reward and close events update
        // the flag.
        mTTRewardVideoAd.showRewardVideoAd(activity);
    }


    public void incentiveAd(Activity activity, String mediationId) {
        // Cleared first so a reward from a previous request is not reported for this one.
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
     * Rebuilt on each load by initListeners; null before the first request.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;//激励视频相关的回调
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;//激励视频交互的回调
}
