/*
 * Acts as a single entry point that hands app-level setup and document requests to HttpUtils,
 * SPUtils, AssignProductUtils and the thread pool. init runs the startup steps in a fixed order:
 * WeChat config, marking the user agreement as accepted, the feature list, the installed-app
 * check, the VPN-related requests, then app info. shuangDianVpn reads and writes persisted flags
 * to decide which of its two requests to send, and it posts a SplashVpnEvent when it sends
 * neither.
 */
package com.leon.base.utils;

import android.content.Context;
import android.util.Log;

import com.leon.base.event.SplashVpnEvent;
import com.leon.base.listener.OnAssignProductListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppUtils {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static AppUtils utils;

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static AppUtils getInstance() {
        if (utils == null) {
            synchronized (AppUtils.class) {
                utils = new AppUtils();
            }
        }
        return utils;
    }

    /**
     * The agreement flag is stored before the feature list, app check and VPN steps run, so those
     * steps see it already set.
     */
    public void init(Context context) {
        /** 微信配置 **/
        HttpUtils.getInstance().wechatConfig(context);
        /** 关于用户协议勾选变为已勾选 **/
        SPUtils.getInstance(context).setUserAgree(true);
        /** 获取功能列表 **/
        HttpUtils.getInstance().getFeatureList(context);
        /** 应用屏蔽 **/
        appShield(context);
        /** 双点 **/
        shuangDianVpn(context);
        /** 应用信息 **/
        HttpUtils.getInstance().appInfo(context);
    }

    public void adConfig(Context context) {
        HttpUtils.getInstance().adConfig(context);
    }

    public void feedback(Context context, String content, String scene, String contact, String pic) {
        HttpUtils.getInstance().feedback(context, content, scene, contact, pic);
    }

    /**
     * The five document methods pass the literals 1 to 5 to proxyConfig, not the Const type codes,
     * so editing Const does not change what they request.
     */
    public void yinSiZhengCe(Context context) {
        HttpUtils.getInstance().proxyConfig(context, 1);
    }

    public void yongHuXieYi(Context context) {
        HttpUtils.getInstance().proxyConfig(context, 2);
    }

    public void huiYuanFuWuXieYi(Context context) {
        HttpUtils.getInstance().proxyConfig(context, 3);
    }

    public void gongXiangQingDan(Context context) {
        HttpUtils.getInstance().proxyConfig(context, 4);
    }

    public void sdkList(Context context) {
        HttpUtils.getInstance().proxyConfig(context, 5);
    }

    /**
     * Clears the permissionToBack flag on a pool thread after a 5-second sleep, so the caller
     * returns at once. If the sleep is interrupted, the flag is left unchanged and the exception
     * is only printed.
     */
    public void permissionToBack(Context context) {
        ThreadPoolUtils.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(5 * 1000);
                    SPUtils.getInstance(context).setPermissionToBack(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Example: shuangDianHttp true, shuangDianHttpUp false, vpnHttp false. Then vpn(context,
     * false, true) is sent, the Up flag is set, and no event is posted because doFinish is true.
     */
    public void shuangDianVpn(Context context) {
        boolean doFinish = false;
        if (SPUtils.getInstance(context).getShuangDianHttp() && !SPUtils.getInstance(context).getShuangDianHttpUp()) {
            HttpUtils.getInstance().vpn(context, false, true);
            // Setting this flag right after sending stops a later call from sending the same
            // request again while the flag stays set.
            SPUtils.getInstance(context).setShuangDianHttpUp(true);
            doFinish = true;
        }
        if (SPUtils.getInstance(context).getVpnHttp() && !SPUtils.getInstance(context).getVpnHttpUp()) {
            HttpUtils.getInstance().vpn(context, true, false);
        } else {
            // The event is posted only when neither request was sent this call.
            if (!doFinish) {
                EventBus.getDefault().post(new SplashVpnEvent());
            }
        }
    }

    /**
     * The scan runs on a pool thread, so this callback and the appShield upload also run there
     * rather than on the caller's thread.
     */
    public void appShield(Context context) {
        AssignProductUtils.getInstance(context).assignProduct(context, new OnAssignProductListener() {
            @Override
            public void onAssignProduct(List<String> installList, List<String> unInstallList) {
                Log.e("app_shield", "AppUtils installList " + (installList == null ? 0 : installList.size()) + " , unInstallList " + (unInstallList == null ? 0 : unInstallList.size()));
                HttpUtils.getInstance().appShield(context, installList, unInstallList);
            }
        });
    }

}
