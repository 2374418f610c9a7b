/*
 * Requests one feed ad for a given ad unit id, places it into a caller's FrameLayout, and reports
 * request, render and show events through HttpUtils. showAd stores adId and spaceType on the
 * shared instance, posts the request report, and loads a feed with per-network extra options. The
 * first ad in the result becomes mTTFeedAd and goes to showFeedAd. That method branches on whether
 * the mediation manager reports a template (express) ad. Template ads render asynchronously and
 * attach their view in onRenderSuccess, while self-rendered ads are built at once by FeedAdUtils
 * and attached directly. In either case a dislike selection clears the container.
 */
package com.leon.base.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;
import com.leon.base.utils.FeedAdUtils;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.UIUtils;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

public class SettingAdXinXiLiuUtils {

    private static SettingAdXinXiLiuUtils utils;
    private final String TAG = "setting_ad_xin_xi_liu_utils";
    private TTFeedAd mTTFeedAd;
    /**
     * Read by the report callbacks when they fire, not when they were created, so a newer showAd
     * call changes the id and type that still-pending callbacks report.
     */
    private String adId;
    private int spaceType;

    /**
     * Lazily creates the one shared instance; adId, spaceType and mTTFeedAd are therefore shared
     * by all showAd calls.
     */
    public static SettingAdXinXiLiuUtils getInstance() {
        if (utils == null) {
            synchronized (SettingAdXinXiLiuUtils.class) {
                utils = new SettingAdXinXiLiuUtils();
            }
        }
        return utils;
    }

    /**
     * feed广告交互监听
     */
    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ttNativeAd) {
                Log.d(TAG, "feed show");

                // Defaults reported when the ad has no mediation manager or no shown-ecpm info:
                // empty slot id, bidding type 0 and empty ecpm.
                String showSdkId = "";
                int reqBiddingType = 0;
                String showEcpm = "";
                //获取当前展示的广告源信息
                MediationBaseManager mediationManager = ttNativeAd.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpmInfo = mediationManager.getShowEcpm();
                    if (showEcpmInfo != null) {
                        showSdkId = showEcpmInfo.getSlotId();
                        reqBiddingType = showEcpmInfo.getReqBiddingType();
                        showEcpm = showEcpmInfo.getEcpm();

                    }
                }

                // Takes the context from the ad's own view. This listener is only given to
                // FeedAdUtils for self-rendered ads, so template ads send adBackPost on render
                // success and no adShowPost.
                HttpUtils.getInstance().adShowPost(ttNativeAd.getAdView().getContext(), adId, spaceType, showSdkId, reqBiddingType, showEcpm);
            }
        };
    }

    /**
     * 设置广告的不喜欢，选择后清空广告容器
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback(FrameLayout adLayout) {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.d("xin_xi_liu_ad", "i " + position + " , s " + value + " , b " + enforce);
                // Any dislike choice empties the container, whatever position or value was picked.
                adLayout.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        };
    }

    /**
     * feed 模板渲染监听
     */
    private MediationExpressRenderListener getExpressAdInteractionListener(FrameLayout adLayout) {
        return new MediationExpressRenderListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "feed express show");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean isExpress) {
                // Posted before the view null check, so a render success that delivers no view is
                // still reported.
                HttpUtils.getInstance().adBackPost(adLayout.getContext(), adId, spaceType);
                Log.d(TAG, "feed express render success");
                // Attaches the view this render produced, so a later showAd that loaded a new ad
                // does not move it into this container.
                if (view != null) {
                    UIUtils.removeFromParent(view);
                    adLayout.removeAllViews();
                    adLayout.addView(view);
                }
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                // Failure only logs; the container keeps whatever it already held.
                Log.d(TAG, "feed express render fail, errCode: " + i + ", errMsg: " + s);
            }
        };
    }

    /**
     * 展示feed广告
     */
    private void showFeedAd(Activity activity, FrameLayout adLayout) {
        // Null until a feed load on this instance has succeeded; each later successful load
        // replaces it.
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        //设置dislike弹窗
        mTTFeedAd.setDislikeCallback(activity, getDislikeCallback(adLayout));

        MediationNativeManager mediationNativeManager = mTTFeedAd.getMediationManager();
        // The dislike callback is already set at this point for both branches. Without a mediation
        // manager the render mode cannot be read, so nothing is shown.
        if (mediationNativeManager == null) return;
        if (mediationNativeManager.isExpress()) {// 模板feed
            //模板渲染，渲染成功后在回调中添加view
            mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener(adLayout));
            // Rendering is asynchronous; the view appears only when onRenderSuccess runs on the
            // listener set above.
            mTTFeedAd.render();

        } else {
            //自渲染
            View ad = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, activity, getAdInteractionListener());
            if (ad != null) {
                // Detached from any earlier parent first, because Android rejects adding a view
                // that already has a parent; removeAllViews then drops the previous ad in this
                // container.
                UIUtils.removeFromParent(ad);
                adLayout.removeAllViews();
                adLayout.addView(ad);

            }
        }
    }

    public void showAd(Activity activity, String adId, int spaceType, FrameLayout adLayout) {
        this.adId = adId;
        this.spaceType = spaceType;
        // The request report goes out before loading starts, so it also counts requests whose load
        // later fails.
        HttpUtils.getInstance().adRequestPost(activity, adId, spaceType);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.d(TAG, "mine_ad_id " + adId);
        // The slot asks for a single ad, and only the first list entry is used in any case; the
        // image width is the screen width.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), 0)//自渲染广告的大小
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder()
                                .setAutoPlayMuted(true)//广点通的配置
                                .setAutoPlayPolicy(1)
                                .build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder()
                                .downloadAppConfirmPolicy(2)//百度的配置
                                .build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)//设置是否需要二次确认
                        .build())
                .build();
        // The callbacks capture activity and adLayout from this call, so each load shows into the
        // container it was requested for.
        ttAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "mine_ad feed load fail, errCode: " + code + ", errMsg: " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ttFeedAdList) {
                // A null or empty list is logged and dropped, and mTTFeedAd keeps its previous ad.
                if (ttFeedAdList == null || ttFeedAdList.size() <= 0) {
                    Log.d(TAG, "mine_ad feed load success, but list is null");
                    return;
                }
                Log.d(TAG, "mine_ad feed load success");
                //取第一条广告并展示
                mTTFeedAd = ttFeedAdList.get(0);
                showFeedAd(activity, adLayout);

            }
        });
    }
}
