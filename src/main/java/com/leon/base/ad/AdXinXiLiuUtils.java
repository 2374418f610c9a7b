/*
 * Loads one feed ad for a caller-supplied slot id and places it into a caller-supplied
 * FrameLayout, posting request, render and show reports through HttpUtils along the way. showAd
 * saves adId and spaceType on the shared instance, posts the request report and starts an
 * asynchronous load. On success it keeps the first ad in mTTFeedAd and hands off to showFeedAd,
 * which either renders an express ad (the render listener attaches the view) or builds a
 * self-rendered view with FeedAdUtils and attaches it directly. Every listener reads adId and
 * spaceType when it fires, not when it was created, so reports reflect the most recent showAd
 * call.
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

public class AdXinXiLiuUtils {

    /**
     * Created lazily by getInstance, so every caller shares mTTFeedAd, adId and spaceType.
     */
    private static AdXinXiLiuUtils utils;
    private final String TAG = "ad_xin_xi_liu_utils";
    /**
     * Holds the ad from the latest successful load and is replaced by each one; showFeedAd reads
     * it right after it is set.
     */
    private TTFeedAd mTTFeedAd;
    /**
     * Overwritten by each showAd call and read later by the listeners when they fire, so an ad
     * loaded earlier reports whatever id is current at that moment.
     */
    private String adId;
    private int spaceType;

    public static AdXinXiLiuUtils getInstance() {
        if (utils == null) {
            synchronized (AdXinXiLiuUtils.class) {
                utils = new AdXinXiLiuUtils();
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
                // These defaults are reported unchanged when the ad has no mediation manager or no
                // show eCPM info: type 0 with an empty slot id and price.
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
                // The context comes from the ad's own view because this listener keeps no
                // reference to an activity.
                HttpUtils.getInstance().adShowPost(ad.getAdView().getContext(), adId, spaceType, id, type, price);
            }
        };
    }

    /**
     * Choosing a dislike reason empties the whole container, which removes the ad; cancel and show
     * do nothing.
     */
    private TTAdDislike.DislikeInteractionCallback getDislikeCallback(final FrameLayout adLayout) {
        return new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                adLayout.removeAllViews(); // 视情况考虑是否移除adView
            }

            @Override
            public void onShow() {

            }
        };
    }

    /**
     * The container is captured per call, so each showAd attaches its render into the layout it
     * was given.
     */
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

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
                // The back report is posted on every render success, before the null check, so it
                // is sent even when no view is attached.
                HttpUtils.getInstance().adBackPost(adLayout.getContext(), adId, spaceType);
                Log.d(TAG, "feed express render success");
                // Attaches the view this render produced, so a newer load on the shared instance
                // does not move its ad into this container.
                if (view != null) {
                    // A view can have only one parent, and Android's addView throws if the child
                    // is still attached elsewhere, so the view is detached first; clearing the
                    // container leaves only this ad in it.
                    UIUtils.removeFromParent(view);
                    adLayout.removeAllViews();
                    adLayout.addView(view);
                }
            }
        };
    }


    /**
     * Needs mTTFeedAd to be set and returns after logging otherwise; if the ad has no mediation
     * manager, neither branch runs and nothing is shown.
     */
    private void showFeedAd(Activity activity, final FrameLayout layout) {
        if (mTTFeedAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // The dislike callback is registered before branching, so both express and self-rendered
        // ads clear this layout when disliked.
        mTTFeedAd.setDislikeCallback(activity, getDislikeCallback(layout));
        MediationNativeManager manager = mTTFeedAd.getMediationManager();
        if (manager != null) {
            if (manager.isExpress()) {
                mTTFeedAd.setExpressRenderListener(getExpressAdInteractionListener(layout));
                // Rendering is asynchronous: the view reaches the layout only in onRenderSuccess,
                // and a failed render leaves the layout as it was.
                mTTFeedAd.render();
            } else {
                // Self-rendered ads are built synchronously here, and their show reports come from
                // getAdInteractionListener instead of the express listener.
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
        // The request report is posted before the load starts, so it is counted even when the load
        // later fails.
        HttpUtils.getInstance().adRequestPost(activity, this.adId, this.spaceType);
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.d(TAG, "mine_ad_id " + this.adId);
        // Width is the screen width and height 0; a single ad is requested, and the mediation
        // extras pass option objects to the other ad networks under string keys.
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
                // A load error is only logged, so whatever the layout already shows stays in
                // place.
                Log.d(TAG, "mine_ad feed load fail, errCode: " + i + ", errMsg: " + s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                if (list != null && list.size() > 0) {
                    Log.d(TAG, "mine_ad feed load success");
                    // Only the first ad is used, which matches the count of 1 in the slot.
                    mTTFeedAd = list.get(0);
                    showFeedAd(activity, adLayout);
                } else {
                    Log.d(TAG, "mine_ad feed load success, but list is null");
                }
            }
        });
    }
}
