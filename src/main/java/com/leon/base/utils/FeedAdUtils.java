/*
 * Takes a feed ad's own view and reports the show through the listener immediately, before the
 * caller adds the view to a container.
 */
package com.leon.base.utils;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * 自渲染信息流广告
 */
public class FeedAdUtils {

    /**
     * 取信息流广告的视图，由调用方放进广告容器；返回时通过 listener 报告展示。没有视图时返回 null
     */
    public static View getFeedAdFromFeedInfo(TTFeedAd ad, Activity activity, TTNativeAd.AdInteractionListener listener) {
        View view = ad.getAdView();
        // A null view skips the callback, so no show is reported for an ad with nothing to
        // display.
        if (view != null && listener != null) {
            listener.onAdShow(ad);
        }
        return view;
    }
}
