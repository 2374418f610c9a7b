/*
 * Base class that runs the startup chain as a relay of EventBus handlers, each numbered in its log
 * text: startSplash sends appInterface, then handlers for SplashAppInterfaceEvent,
 * SaveUserInfoEvent, SplashVpnEvent, SplashAdConfigEvent, GromoreInitEvent and SplashAdCloseEvent
 * each start the next request or ad. Every handler in that chain is guarded by its own boolean, so
 * a repeated event does nothing until resetSplashFlags clears it. The chain ends in enterHomePage,
 * overridden by the subclass, sometimes after a guide-config request and image download. A
 * splash-finish preference is false from onCreate until onDestroy.
 */
package com.leon.base.base;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.base.R;
import com.leon.base.activity.GuideActivity;
import com.leon.base.ad.AdKaiPingSecondUtils;
import com.leon.base.ad.AdKaiPingUtils;
import com.leon.base.event.GromoreInitEvent;
import com.leon.base.event.GuideEvent;
import com.leon.base.event.SaveUserInfoEvent;
import com.leon.base.event.SplashAdCloseEvent;
import com.leon.base.event.SplashAdConfigEvent;
import com.leon.base.event.SplashAppInterfaceEvent;
import com.leon.base.event.SplashVpnEvent;
import com.leon.base.listener.OnAdKaiPingSecondListener;
import com.leon.base.listener.OnDownLoadGuideImagesListener;
import com.leon.base.model.Guide;
import com.leon.base.shield.ShieldUtils;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.DownLoadUtils;
import com.leon.base.utils.GsonUtil;
import com.leon.base.utils.HttpUtils;
import com.leon.base.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开屏基类
 */
public class BaseSplashActivity extends BaseActivity {

    private final String TAG = "splash_aty";

    private Application app;
    /**
     * Shared by the primary and second splash ads; splashAdCloseEvent clears it without a null
     * check, so startSplash must receive a real container before any ad closes.
     */
    private FrameLayout ad_layout;
    private String appName;

    /**
     * isAppInterface is left out of resetSplashFlags, so after a reset a new appInterface callback
     * skips saveAppInfo and posts SaveUserInfoEvent directly.
     */
    private boolean isSaveUserInfo; // 是否已经处理过saveAppInfo回调
    private boolean isVpn; // 是否已经Vpn检测
    private boolean isAdConfig; // 是否已经请求了adConfig
    private boolean isGromore; // 是否已经初始化并开屏
    private boolean isAdClose; // 是否已经关闭
    private boolean isAppInterface; // 是否已经请求过saveAppInfo

    /**
     * The splash-finish preference stays false for as long as this activity exists.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 开屏开始标记
        SPUtils.getInstance(this).setSplashFinish(false);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 开屏结束
        SPUtils.getInstance(this).setSplashFinish(true);

    }

    /**
     * Entry point for subclasses; it stores the container used by the later ad steps, so it must
     * be called before any of the handlers below can show an ad.
     */
    protected void startSplash(Application app, FrameLayout ad_layout, String appName) {
        this.app = app;
        this.ad_layout = ad_layout;
        this.appName = appName;

        // 1.开屏 初始化 OAID
        BaseApp.app.initOAID();

        Log.e(TAG, "1 appInterface");
        // 2.调用 appInterface 接口
        HttpUtils.getInstance().appInterface(this);
    }


    // 3.appShield、shuangDianVpn 及 getFeatureList
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveUserInfoEvent(SaveUserInfoEvent saveUserInfoEvent) {

        // A second SaveUserInfoEvent, such as the one posted from splashAppInterfaceEvent, is
        // ignored here unless the flags were reset.
        if (isSaveUserInfo) {
            return;
        }

        // Receives this activity so that detection can call back into shieldCloseAd.
        ShieldUtils.getInstance().detectShield(this);

        isSaveUserInfo = true;

        Log.e(TAG, "3 appShield、shuangDianVpn 及 getFeatureList");

        AppUtils.getInstance().init(BaseApp.app);
    }


    // 4.adConfig 及 sceneConfig / scenePraise / expireStatus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashVpnEvent(SplashVpnEvent splashVpnEvent) {
        if (isVpn) {
            return;
        }

        // The flag is set before the requests go out, so an event that arrives while they are
        // pending is ignored.
        isVpn = true;

        Log.e(TAG, "4 adConfig 及 sceneConfig");
        // All four requests are started together; this method neither waits for nor orders their
        // replies.
        HttpUtils.getInstance().adConfig(this);
        HttpUtils.getInstance().sceneConfig(this);
        HttpUtils.getInstance().scenePraise(this); // 获取五星好评配置
        HttpUtils.getInstance().expireStatus(this); // 查询用户会员状态是否过期
    }

    // 5.初始化GroMore SDK
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAdConfigEvent(SplashAdConfigEvent splashAdConfigEvent) {

        if (isAdConfig) {
            return;
        }

        isAdConfig = true;

        Log.e(TAG, "5 initGromore " + SPUtils.getInstance(this).getAdSDKInit());

        // When the ad SDK switch is off, steps 6 and 7 are skipped and the chain goes straight to
        // the home page with no splash ad.
        if (SPUtils.getInstance(this).getAdSDKInit()) {
            BaseApp.app.initGromore(BaseApp.app, getResources().getString(R.string.app_name));
        } else {
            Log.e(TAG, "10 进入首页");
            enterHomePage();
        }
    }


    // 6.开屏广告（格式 GroMore）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gromoreInitEvent(GromoreInitEvent gromoreInitEvent) {
        if (isGromore) {
            return;
        }

        isGromore = true;

        Log.e(TAG, "6 开屏 " + SPUtils.getInstance(this).getSplashAdShow());

        // Case trace: with the primary splash on, the ad is shown in ad_layout. With it off and
        // the second splash on, closing the second ad leads to pageJump, which may open the guide.
        // With both off, the home page opens at once.
        if (SPUtils.getInstance(this).getSplashAdShow()) {

            AdKaiPingUtils.getInstance().showAd(this, SPUtils.getInstance(this).getSplashAdId(),
                    SPUtils.getInstance(this).getSplashAdSpaceType(), ad_layout);

        } else {

            Log.e(TAG, "7 二次开屏 " + SPUtils.getInstance(this).getSplashSecondAdShow());

            // 是否二次开屏 true 开，false 不开
            if (SPUtils.getInstance(this).getSplashSecondAdShow()) {

                AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                    @Override
                    public void onAdClose() {
                        pageJump();
                    }
                }).showAd(this, SPUtils.getInstance(this).getSplashSecondAdId(),
                        SPUtils.getInstance(this).getSplashSecondAdSpaceType(), ad_layout);
            } else {
                Log.e(TAG, "10 进入首页");
                enterHomePage();
            }
        }
    }


    // 7.二次开屏
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAdCloseEvent(SplashAdCloseEvent splashAdCloseEvent) {
        if (isAdClose) {
            return;
        }

        isAdClose = true;

        // Clears the primary ad before the same container is reused for the second splash.
        ad_layout.removeAllViews();

        Log.e(TAG, "8 二次开屏 " + SPUtils.getInstance(this).getSplashSecondAdShow());

        // 是否二次开屏 true 开，false 不开
        if (SPUtils.getInstance(this).getSplashSecondAdShow()) {

            // On this path the close goes to enterHomePage, not pageJump, so the guide check runs
            // only when the primary splash was switched off.
            AdKaiPingSecondUtils.getInstance(new OnAdKaiPingSecondListener() {
                @Override
                public void onAdClose() {
                    enterHomePage();
                }
            }).showAd(this, SPUtils.getInstance(this).getSplashSecondAdId(),
                    SPUtils.getInstance(this).getSplashSecondAdSpaceType(), ad_layout);

        } else {
            Log.e(TAG, "10 进入首页");
            enterHomePage();
        }
    }


    // 8.进入引导页/首页(子类实现)
    protected void enterHomePage() {
    }


    // 9.引导页
    private void pageJump() {
        // Reached only from the second-splash close in gromoreInitEvent.
        Log.e(TAG, "9 引导页");

        // A true flag means the guide was already shown; otherwise the guide config is requested
        // and its reply arrives as a GuideEvent.
        if (SPUtils.getInstance(this).getGuideIsShow()) {
            // 引导页已展示过，直接进首页
            enterHomePage();
        } else {
            // 去引导页
            HttpUtils.getInstance().guideConfig(this);
        }
    }


    // 9-1.引导页配置回调：下载引导页图片后进入首页，引导页打开在首页之上；没有引导页直接进首页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideEvent(GuideEvent guideEvent) {
        List<Guide> guides = guideEvent.getData();
        // A failed reply, a null list or an empty list all lead straight to the home page with no
        // guide.
        if (guideEvent.isSuccess() && guides != null && guides.size() > 0) {
            Log.e(TAG, "9-1 下载引导页图片 " + guides.size());
            DownLoadUtils.getInstance().downLoadGuideImages(guides, this, new OnDownLoadGuideImagesListener() {
                @Override
                public void onDownloadGuideComplete() {
                    // Reported from a pool thread once every image is saved or has failed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The home page is started first and the guide after it, so the guide
                            // opens on top; the list is passed as JSON under the "guide_list"
                            // extra.
                            Log.e(TAG, "10 进入首页及引导页");
                            enterHomePage();
                            Intent intent = new Intent(BaseSplashActivity.this, GuideActivity.class);
                            intent.putExtra("guide_list", GsonUtil.objectToString(guides));
                            startActivity(intent);
                        }
                    });
                }
            });
        } else {
            Log.e(TAG, "10 进入首页");
            enterHomePage();
        }
    }


    // 屏蔽检测关闭开屏广告（ShieldUtils 调用）
    public void shieldCloseAd() {
        // Public hook for the shield check, forwarding to the subclass override.
        onShieldAdClosed();
    }

    // 屏蔽检测关闭开屏广告后回调（子类实现）
    protected void onShieldAdClosed() {
    }


    // appInterface 回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void splashAppInterfaceEvent(SplashAppInterfaceEvent splashAppInterfaceEvent) {

        // The OAID is read from the device only while none is stored, and is then saved for later
        // calls.
        if (TextUtils.isEmpty(SPUtils.getInstance(this).getOaid())) {
            String oaid = DeviceIdentifier.getOAID(this);
            SPUtils.getInstance(this).setOaid(oaid);
            Log.d(TAG, "appInterface 回调，本地获取的oaid " + SPUtils.getInstance(this).getOaid());
        }

        // 首次回调请求saveAppInfo，之后直接进入下一步
        if (!isAppInterface) {
            // Only the first callback sends saveAppInfo; later ones skip that request and post
            // SaveUserInfoEvent directly.
            isAppInterface = true;
            Log.e(TAG, "2-1 saveAppInfo");
            HttpUtils.getInstance().saveAppInfo(this);
        } else {
            Log.e(TAG, "2-2 saveAppInfo 不作二次请求，直接跳到下一步");
            EventBus.getDefault().post(new SaveUserInfoEvent());
        }
    }


    /**
     * Clears five guards so the chain from SaveUserInfoEvent onward can run again; isAppInterface
     * stays set.
     */
    protected void resetSplashFlags() {
        isSaveUserInfo = false;
        isVpn = false;
        isAdConfig = false;
        isGromore = false;
        isAdClose = false;
    }

}
