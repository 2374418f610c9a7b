/*
 * Base for ad screens: onCreate sets the subclass's layout first and then calls initData, so
 * initData can find views.
 */
package com.leon.base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 广告页基类：onCreate 设置 getLayoutId 的布局，然后调用 initData
 */
public abstract class BaseAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initData, which may look up views in this layout.
        setContentView(getLayoutId());
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();
}
