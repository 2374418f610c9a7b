/*
 * Base class for the home screen that triggers ads at three moments: an interstitial on creation,
 * another when a MediationForegroundCloseEvent arrives, and an exit-app splash ad on the back key.
 * Every ad id, space type and on/off switch is read from SPUtils preferences at the moment of the
 * call. The back path always ends in backToDesktop, either at once or after the exit ad closes,
 * and the activity is never finished by this code.
 */
package com.leon.base.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.leon.base.R;
import com.leon.base.ad.AdAppLooperUtils;
import com.leon.base.ad.AdChaPingUtils;
import com.leon.base.ad.AdKaiPingExitAppUtils;
import com.leon.base.ad.AdSparkUtils;
import com.leon.base.event.MediationForegroundCloseEvent;
import com.leon.base.listener.OnAdKaiPingExitAppListener;
import com.leon.base.utils.AppUtils;
import com.leon.base.utils.SPUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页基类
 */
public class BaseHomeActivity extends BaseActivity {

    private final String TAG = "home_aty";

    /**
     * Holds the exit ad and is cleared by backToDesktop; it is null when the content view has no
     * view with this id, and then the exit ad is skipped.
     */
    private FrameLayout ad_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 退出app广告容器，来自首页布局
        ad_layout = findViewById(R.id.ad_layout);


        // Runs on every creation, before the interstitial request below.
        AdSparkUtils.getInstance().initAdSpark(this);

        // 1.显示插屏广告
        if (SPUtils.getInstance(this).getHomeFlashAdShow()) {
            Log.e(TAG, "################### 1.Home 插屏广告 ###################");
            AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getHomeFlashAdId(),
                    SPUtils.getInstance(this).getHomeFlashAdSpaceType());
        }

        // app轮询广告
        AdAppLooperUtils.getInstance(this).appLooperAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is consumed, and returning true stops the default back
        // handling. Every other key returns false without calling super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 3.退出app 开屏广告
            exitAppAd();
            return true;
        }
        return false;
    }

    // 退出app开屏广告，广告关闭后回到桌面
    private void exitAppAd() {
        // Both the preference switch and a non-null container are required; if either fails, the
        // app goes straight to the launcher, so back always leaves the screen.
        if (SPUtils.getInstance(this).getExitAppAdShow() && ad_layout != null) {
            Log.e(TAG, "################### 3.Home 退出app开屏广告 ###################");
            // The close listener is handed to getInstance, so the launcher is opened only when
            // this exit ad reports onAdClose.
            AdKaiPingExitAppUtils.getInstance(new OnAdKaiPingExitAppListener() {
                @Override
                public void onAdClose() {
                    backToDesktop(); // 广告关闭后回到桌面
                }
            }).showAd(this, SPUtils.getInstance(this).getExitAppAdId(),
                    SPUtils.getInstance(this).getExitAppAdSpaceType(),
                    ad_layout);
        } else {
            backToDesktop();
        }
    }

    // 清空广告布局并回到桌面
    private void backToDesktop() {
        if (ad_layout != null) {
            // Removes the finished ad views so the container is empty when the user comes back.
            ad_layout.removeAllViews();
        }
        // Opens the launcher home screen without finishing this activity, so the app is left in
        // the background rather than closed.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate.
        super.onResume();

        // 双击弹出vpn检测结果
        AppUtils.getInstance().shuangDianVpn(this);
    }


    // 2.后台开屏广告关闭后弹插屏广告
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mediationForegroundCloseEvent(MediationForegroundCloseEvent mediationForegroundCloseEvent) {
        // Uses the background-splash ad id and space type, not the home ones used in onCreate.
        Log.e(TAG, "################### 2.Home 后台开屏广告关闭后弹出插屏广告 ###################");
        AdChaPingUtils.getInstance().showAD(this, SPUtils.getInstance(this).getBackgroundFlashAdId(),
                SPUtils.getInstance(this).getBackgroundFlashAdSpaceType());
    }


}
