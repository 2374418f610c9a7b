/*
 * Application that sets up xUtils and the utility library, listens for connectivity changes, and
 * stores itself in the static app field. The add and remove methods record which ad-related
 * screens are open, and finishAdActivity closes two of them; each field keeps its value until its
 * remove method clears it.
 */
package com.leon.base.base;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.leon.base.ad.GromoreUtils;
import com.leon.base.utils.NetworkChangeReceiver;

import org.xutils.x;

/**
 * 基础 Application：初始化 xUtils 与工具库，监听网络变化，并记住当前打开的广告相关页面
 */
public class BaseApp extends Application {

    /**
     * Set at the start of onCreate, so it is null before the application is created.
     */
    public static BaseApp app;

    private Activity appLooperAdActivity; // app轮询插屏广告页
    private Activity marketCommentActivity; // 好评去广告页
    private Activity mediationForegroundActivity; // 后台开屏广告页
    /**
     * 为 true 时当前页面不展示回到前台的开屏广告（反馈页打开期间）
     */
    private boolean unShowBackAd;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        // Both libraries are set up before any activity starts, since Application.onCreate runs
        // first.
        x.Ext.init(this);
        com.blankj.utilcode.util.Utils.init(this);

        // 网络变化监听
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * 初始化 OAID
     */
    public void initOAID() {
        // Called on demand, not from onCreate.
        DeviceIdentifier.register(this);
    }

    /**
     * 初始化广告SDK，完成后发送 GromoreInitEvent
     */
    public void initGromore(Application app, String appName) {
        GromoreUtils.getInstance().initGromore(app, appName);
    }

    /**
     * Replaces any activity stored before; removeAppLooperAdActivity clears it.
     */
    public void addAppLooperAdActivity(Activity activity) {
        appLooperAdActivity = activity;
    }

    public void removeAppLooperAdActivity() {
        appLooperAdActivity = null;
    }

    public void addMarketCommentActivity(Activity activity) {
        marketCommentActivity = activity;
    }

    public void removeMarketCommentActivity() {
        marketCommentActivity = null;
    }

    public void addMediationForegroundActivity(Activity activity) {
        mediationForegroundActivity = activity;
    }

    public void removeMediationForegroundActivity() {
        mediationForegroundActivity = null;
    }

    /**
     * 关闭正在展示的广告页（app轮询插屏广告页、后台开屏广告页）
     */
    public void finishAdActivity() {
        // Each field is checked for null, so this is safe to call when no ad screen is open; the
        // fields are not cleared here.
        if (appLooperAdActivity != null) {
            appLooperAdActivity.finish();
        }
        if (mediationForegroundActivity != null) {
            mediationForegroundActivity.finish();
        }
    }

    public void setUnShowBackAd(boolean unShowBackAd) {
        this.unShowBackAd = unShowBackAd;
    }
}
