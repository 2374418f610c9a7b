/*
 * Loads one feed ad for a caller-supplied slot id into a caller-supplied FrameLayout and posts
 * request, render and show reports through HttpUtils. showAd stores adId and spaceType on the
 * shared singleton, posts the request report and loads asynchronously; a successful load keeps the
 * first ad in mTTFeedAd and calls showFeedAd. showFeedAd either triggers express rendering, where
 * the render listener attaches the ad's view, or attaches a self-rendered view built by
 * FeedAdUtils. The listeners read adId, spaceType and mTTFeedAd from the instance when they fire,
 * so their behaviour follows the latest showAd call.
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

public class CalendarAdXinXiLiuUtils {

    /**
     * Lazily created by getInstance and shared by every caller, together with the three fields
     * below.
     */
    private static CalendarAdXinXiLiuUtils utils;
    private final String TAG = "calendar_ad_xin_xi_liu_utils";
    /**
     * Set on each successful load; the express render listener reads it again when rendering
     * finishes, not at the time the listener was created.
     */
    private TTFeedAd mTTFeedAd;
    /**
     * adId and spaceType are rewritten by every showAd call and read by the listeners at callback
     * time, so reports use the most recent values.
     */
    private String adId;
    private int spaceType;

    public static CalendarAdXinXiLiuUtils getInstance() {
        if (utils == null) {
            synchronized (CalendarAdXinXiLiuUtils.class) {
                utils = new CalendarAdXinXiLiuUtils();
            }
        }
        return utils;
    }

    private TTNativeAd.AdInteractionListener getAdInteractionListener() {
        return new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                Log.d(TAG, "feed click");
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                Log.d(TAG, "feed creative click");
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                Log.d(TAG, "feed show");
                // When the ad has no mediation manager or no show eCPM info, the report carries
                // type 0 with an empty slot id and price.
                int type = 0;
                String id = "";
                String price = "";
                MediationBaseManager manager = ad.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo info = manager.getShowEcpm();
                    if (info != null) {
                        id = info.getSlotId();
                        type = info.getReqBiddingType();
                        price = info.getEcpm();
                    }
                }
                // The context is taken from the ad's view because the listener holds no activity.
                HttpUtils.getInstance().adShowPost(ad.getAdView().getContext(), adId, spaceType, id, type, price);
            }
        };
    }

    private TTAdDislike.DislikeInteractionCallback getDislikeCallback(final FrameLayout adLayout) {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                // Logs the dislike arguments before clearing the container; cancel and show are
                // no-ops.
                Log.d("xin_xi_liu_ad", "i " + i + " , s " + s + " , b " + b);
                adLayout.removeAllViews(); // 视情况考虑是否移除adView
            }

            @Override
            public void onShow() {

            }
        };
    }

    private MediationExpressRenderListener getExpressAdInteractionListener(final FrameLayout adLayout) {
        return new MediationExpressRenderListener() {
            @Override
            public void onAdClick() {
                Log.d(TAG, "feed express click");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "feed express show");
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                Log.d(TAG, "feed express render fail, errCode: " + i + ", errMsg: " + s);
            }

            // The rendered view passed in is not used; the ad's view is fetched from the field
            // instead.
            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
                // Posted on every render success, whether or not a view is attached afterwards.
                HttpUtils.getInstance().adBackPost(adLayout.getContext(), adId, spaceType);
                Log.d(TAG, "feed express render success");
                // Attaches the view of whatever ad the field holds now, so if another showAd on
                // the shared instance has loaded since this render began, that newer ad's view is
                // placed into this container.
                if (mTTFeedAd != null) {
                    View feedView = mTTFeedAd.getAdView();
                    // Detached from any previous parent first because Android's addView throws for
                    // a child that already has one; removeAllViews keeps a single ad in the
                    // layout.
                    UIUtils.removeFromParent(feedView);
                    adLayout.removeAllViews();
                    adLayout.addView(feedView);
                }
            }
        };
    }


    /**
     * Returns after logging when no ad is loaded; an ad without a mediation manager is silently
     * not shown.
     */
    private void showFeedAd(Activity activity, final FrameLayout layout) {
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Registered before branching so that a dislike clears this layout for both rendering
        // modes.
        mTTFeedAd.setDislikeCallback(activity, getDislikeCallback(layout));
        MediationNativeManager manager = mTTFeedAd.getMediationManager();
        if (manager != null) {
            if (manager.isExpress()) {
                mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener(layout));
                // Asynchronous: the view is attached only in onRenderSuccess, and a failed render
                // leaves the layout unchanged.
                mTTFeedAd.render();
            } else {
                // Self-rendered path: the view is built synchronously, and show reports come from
                // getAdInteractionListener.
                View feedAdView = FeedAdUtils.getFeedAdFromFeedInfo(mTTFeedAd, activity, getAdInteractionListener());
                if (feedAdView != null) {
                    UIUtils.removeFromParent(feedAdView);
                    layout.removeAllViews();
                    layout.addView(feedAdView);
                }
            }
        }
    }


    public void showAd(final Activity activity, String adId, int spaceType, final FrameLayout adLayout) {
        this.adId = adId;
        this.spaceType = spaceType;
        // Posted before loading, so a request is reported even if the load fails.
        HttpUtils.getInstance().adRequestPost(activity, this.adId, this.spaceType);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.d(TAG, "mine_ad_id " + this.adId);
        // Requests a single ad sized to the screen width with height 0; the mediation extras hand
        // option objects to other ad networks under string keys.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.adId)
                .setImageAcceptedSize(ScreenUtils.getScreenWidth(), 0)
                .setAdCount(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder().downloadAppConfirmPolicy(2).build())
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)
                        .setExtraObject("key_gdt_min_video_duration", 1000)
                        .setExtraObject("key_gdt_max_video_duration", 2000)
                        .setExtraObject("key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm)
                        .build())
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                // Errors are only logged and leave the container untouched.
                Log.d(TAG, "mine_ad feed load fail, errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && list.size() > 0) {
                    Log.d(TAG, "mine_ad feed load success");
                    // Only the first ad is kept, consistent with the ad count of 1.
                    mTTFeedAd = list.get(0);
                    showFeedAd(activity, adLayout);
                } else {
                    Log.d(TAG, "mine_ad feed load success, but list is null");
                }
            }
        });
    }
}
