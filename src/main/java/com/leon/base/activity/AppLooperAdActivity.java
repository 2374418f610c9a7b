/*
 * Shows a full-screen ad page. It sets a translucent status bar with dark status bar text,
 * registers itself with BaseApp, and asks AdChaPingAppLooperUtils to show the ad whose id and
 * space type come from SPUtils. When the ad reports closing, the activity stores the closed flag
 * and finishes. onDestroy unregisters it and stores the same flag, so the flag ends up true
 * however the page goes away.
 */
package com.leon.base.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.leon.base.R;
import com.leon.base.ad.AdChaPingAppLooperUtils;
import com.leon.base.base.BaseApp;
import com.leon.base.listener.OnAdChaPingAppLooperListener;
import com.leon.base.utils.AndroidWorkaround;
import com.leon.base.utils.SPUtils;

public class AppLooperAdActivity extends AppCompatActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_looper_ad);
        Log.e("main_aty", "--------------> AppLooperAdActivity");
        immerse();
        setStatusBarFontColor(true);
        // Paired with removeAppLooperAdActivity in onDestroy, so the registration lasts only as
        // long as this activity.
        BaseApp.app.addAppLooperAdActivity(this);
        AdChaPingAppLooperUtils.getInstance(new OnAdChaPingAppLooperListener() {
            @Override
            public void onAdClose() {
                SPUtils.getInstance(AppLooperAdActivity.this).setAppLooperAdClose(true);
                finish();
            }
        }).showAD(this, SPUtils.getInstance(this).getAppLooperAdId(), SPUtils.getInstance(this).getAppLooperAdSpaceType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApp.app.removeAppLooperAdActivity();
        // Set again here so the closed flag is true even when the page is destroyed without the
        // ad's close callback.
        SPUtils.getInstance(this).setAppLooperAdClose(true);
    }

    /**
     * 沉浸式状态栏
     */
    private void immerse() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Log.d("base_aty", "1");
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 透明状态栏
        } else {
            Log.d("base_aty", "2");
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 解决布局被虚拟导航栏遮挡
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            //获取主内容的布局
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
    }

    /**
     * 设置状态栏字体颜色，dark 为 true 时为黑色
     */
    public void setStatusBarFontColor(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            if (dark) {
                // setSystemUiVisibility replaces every system UI flag, so the light status bar
                // flag gives dark text, and 0 clears it along with any other flag.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                window.getDecorView().setSystemUiVisibility(0);
            }
        }
    }
}
