/*
 * Shows a full-screen splash ad from the ad SDK and reports each stage to the server. initData
 * registers the page with the app and calls loadAndShowSplashAd, which reads the ad id and space
 * type from SPUtils, sends a request report, builds both listeners and starts the load. After a
 * successful render, the ad view goes into the container and a back report is sent; when the ad
 * shows, its mediation eCPM data is reported. A load or render failure, a close or a click each
 * finish the page, and onDestroy unregisters the page and destroys the mediation manager.
 */
package com.leon.base.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.leon.base.R;
import com.leon.base.base.BaseAdActivity;
import com.leon.base.base.BaseApp;
import com.leon.base.event.MediationForegroundCloseEvent;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;
import com.leon.base.utils.ScreenUtils;
import com.leon.base.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 这是一个开屏页
 */
public class MediationForegroundActivity extends BaseAdActivity {

    private final String TAG = "foreground_ad";
    private FrameLayout mSplashContainer;
    /**
     * Read once in loadAndShowSplashAd and reused in every server report.
     */
    private String adId;
    private int spaceType;

    /**
     * Both listeners are built in initListeners, which has to run before loadSplashAd so the load
     * listener is not null.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    private void initListeners() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "splash load success");
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG, "splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                finish();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                HttpUtils.getInstance().adBackPost(MediationForegroundActivity.this, adId, spaceType);
                Log.d(TAG, "splash render success");
                // Kept so that onDestroy can destroy its mediation manager; the interaction
                // listener is attached before the view is shown.
                mCsjSplashAd = ad;
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                View view = ad.getSplashView();
                // Detaches the view from any earlier parent and empties the container, so only
                // this ad view is shown.
                UIUtils.removeFromParent(view);
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG, "splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                finish();
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd splashAd) {
                Log.d(TAG, "splash show");
                // Defaults sent when the mediation manager or its eCPM info is missing: an empty
                // slot id, bidding 0 and an empty eCPM.
                String showBiddingSlotId = "";
                int bidding = 0;
                String ecpm = "";
                MediationBaseManager manager = splashAd.getMediationManager();
                if (manager != null) {
                    MediationAdEcpmInfo info = manager.getShowEcpm();
                    if (info != null) {
                        showBiddingSlotId = info.getSlotId();
                        bidding = info.getReqBiddingType();
                        ecpm = info.getEcpm();
                    }
                }
                HttpUtils.getInstance().adShowPost(MediationForegroundActivity.this, adId, spaceType, showBiddingSlotId, bidding, ecpm);
            }

            @Override
            public void onSplashAdClose(CSJSplashAd splashAd, int closeType) {
                Log.e(TAG, "splash close " + SPUtils.getInstance(MediationForegroundActivity.this).getBackgroundFlashShow());
                // The close event is posted only when the stored flag is set; the page finishes
                // either way.
                if (SPUtils.getInstance(MediationForegroundActivity.this).getBackgroundFlashShow()) {
                    EventBus.getDefault().post(new MediationForegroundCloseEvent());
                }
                finish();
            }

            @Override
            public void onSplashAdClick(CSJSplashAd splashAd) {
                Log.d(TAG, "splash click");
                pageJump();
            }
        };
    }

    private void loadAndShowSplashAd() {
        adId = SPUtils.getInstance(this).getBackgroundAd();
        spaceType = SPUtils.getInstance(this).getBackgroundAdSpaceType();
        HttpUtils.getInstance().adRequestPost(this, adId, spaceType);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(this), ScreenUtils.getScreenRealHeight(this))
                .build();
        // 创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        initListeners();
        // 3500 is the timeout passed to loadSplashAd; initListeners runs just before this call so
        // the listener passed in is set.
        mTTAdNative.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);
    }

    private CSJSplashAd mCsjSplashAd;

    /**
     * 点击广告后关闭页面
     **/
    private void pageJump() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mediation_activity_foreground;
    }

    @Override
    protected void initData() {
        mSplashContainer = findViewById(R.id.fl_content);
        BaseApp.app.addMediationForegroundActivity(this);
        loadAndShowSplashAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.removeMediationForegroundActivity();
        // The ad is stored only after a successful render, so it can be null here if loading or
        // rendering failed.
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }
}
