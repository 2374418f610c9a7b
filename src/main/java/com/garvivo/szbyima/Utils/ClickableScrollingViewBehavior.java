/*
 * Scrolling-view behavior for a CoordinatorLayout that keeps the superclass's app-bar scrolling
 * link but opts out of touch interception.
 */
package com.garvivo.szbyima.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class ClickableScrollingViewBehavior extends AppBarLayout.ScrollingViewBehavior {
    /**
     * This Context and AttributeSet constructor lets CoordinatorLayout build the behavior when it
     * is named in layout XML.
     */
    public ClickableScrollingViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Never intercept touches so the scrolling view's children stay clickable
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        return false;
    }
}
