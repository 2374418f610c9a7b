/*
 * Base for the membership screen, which turns the app-looper ad preference off in onCreate and
 * back on in onDestroy. When it is opened with the from_guide extra set to 1, the back key is
 * handed to onGuideBack instead of the default handling.
 */
package com.leon.base.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.leon.base.utils.SPUtils;

public class BaseVipActivity extends BaseActivity {

    private int from_guide;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SPUtils.getInstance(this).setShowAppLooperAd(false);

        // The value is 0 when the extra is absent, and the screen then behaves normally on back.
        from_guide = getIntent().getIntExtra("from_guide", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        SPUtils.getInstance(this).setShowAppLooperAd(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // 从引导页进入时由子类处理返回键
            if (from_guide == 1) {
                onGuideBack();
            }
            // With from_guide equal to 1 the key is consumed and super is never called, so the
            // default back action does not run; otherwise super decides.
            return from_guide == 1 || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onGuideBack() {
    }

}
