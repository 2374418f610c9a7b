/*
 * Shows a splash with a progress bar and an ad container, but only after the user has accepted the
 * agreement. Until then, the agreement dialog is shown instead: accepting stores the flag and
 * starts the splash, while refusing closes the screen. enterHomePage leaves once, to GuideActivity
 * when the saved date or cycles are empty and to MainActivity otherwise. Closing the shield ad
 * restarts the splash sequence.
 */
package com.garvivo.szbyima.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvivo.szbyima.Activities.MainActivity;
import com.garvivo.szbyima.R;
import com.garvivo.szbyima.Utils.SharedPreferenceUtils;
import com.garvivo.szbyima.ui.App;
import com.garvivo.szbyima.ui.dialog.UserAgreeDialog;
import com.garvivo.szbyima.ui.listener.OnUserAgreeListener;
import com.leon.base.base.BaseApp;
import com.leon.base.base.BaseSplashActivity;
import com.leon.base.utils.SPUtils;
import com.leon.base.widget.SplashProgressBarView;

public class SplashActivity extends BaseSplashActivity {

    @BindView(R.id.splash_pb)
    SplashProgressBarView splash_pb;
    /**
     * Guards enterHomePage so repeated calls start only one activity.
     */
    private boolean isGoHome;

    @BindView(R.id.ad_layout)
    FrameLayout ad_layout;

    private UserAgreeDialog userAgreeDialog;

    @Override
    protected int getExtraLayoutId() {
        return R.layout.activity_splash_new;
    }

    @Override
    protected void initViews() {

        // onAgree writes the flag before calling init, so later launches skip the dialog.
        userAgreeDialog = new UserAgreeDialog(SplashActivity.this, new OnUserAgreeListener() {
            @Override
            public void onAgree() {
                SPUtils.getInstance(SplashActivity.this).setUserAgree(true);
                init();
            }

            @Override
            public void onRefuse() {
                finish();
            }
        });
    }

    @Override
    protected void initData2() {

        ButterKnife.bind(this);

        //判断是否同意用户协议
        if ( !SPUtils.getInstance(SplashActivity.this).getUserAgree() ) {
            userAgreeDialog.show();
        } else {
            init();
        }
    }

    private void init(){
        splash_pb.start();
        startSplash(App.app,ad_layout,getResources().getString(R.string.app_name));
    }

    @Override
    protected void enterHomePage() {

        if (!isGoHome){
            isGoHome = true;

            splash_pb.stop();

            // An empty stored date or an empty cycles string sends the user to GuideActivity to
            // enter them first.
            startActivity(SharedPreferenceUtils.getDate(SplashActivity.this).isEmpty() || SharedPreferenceUtils.getCycles(SplashActivity.this).isEmpty()
                    ? new Intent(SplashActivity.this, GuideActivity.class) : new Intent(SplashActivity.this, MainActivity.class));

            finish();

        }
    }

    @Override
    protected void onShieldAdClosed() {
        Log.d("splash_aty","shieldCloseAd");
        ad_layout.setVisibility(View.GONE);
        // Flags are reset before startSplash so the sequence can run again.
        resetSplashFlags();
        startSplash(BaseApp.app,ad_layout,getResources().getString(R.string.app_name));
        splash_pb.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        splash_pb.stop();
        // Releases the dialog created in initViews.
        userAgreeDialog.onDestory();
    }
}
