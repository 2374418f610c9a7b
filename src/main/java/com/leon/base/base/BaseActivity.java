package com.leon.base.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Activity 基类：onCreate 设置 getExtraLayoutId 的布局，然后依次调用 initViews、initData2。
 * 类本身或父类中有 @Subscribe 方法时注册 EventBus，onDestroy 时注销。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtraLayoutId returns 0 unless overridden, and setContentView needs a real layout
        // resource, so subclasses must override it.
        setContentView(getExtraLayoutId());

        // EventBus throws on register for a class without @Subscribe methods.
        if (hasSubscribeMethod()) {
            EventBus.getDefault().register(this);
        }

        initViews();
        initData2();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscribeMethod() {
        for (Class<?> clazz = getClass(); clazz != null && clazz != BaseActivity.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected int getExtraLayoutId() {
        return 0;
    }

    protected void initViews() {
    }

    protected void initData2() {
    }

}
