/*
 * Two static view helpers: the screen width in pixels from the context's display metrics, and
 * detaching a view from its current parent.
 */
package com.leon.base.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 界面相关方法
 */
public class UIUtils {

    /**
     * 屏幕宽度，单位 px
     */
    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 把 view 从它的父布局中移除，以便加到新的布局里
     */
    public static void removeFromParent(View view) {
        // A view with no parent, or a parent that is not a ViewGroup, is left as it is, and null
        // is ignored.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
