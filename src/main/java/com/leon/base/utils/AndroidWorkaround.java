/*
 * Keeps a content view's height equal to the bottom edge of the window's visible area.
 * assistActivity attaches a global-layout listener. On each layout pass the visible frame is
 * measured, and if its bottom is positive and has changed, it is written into the view's
 * LayoutParams height and a relayout is requested. checkDeviceHasNavigationBar is a separate
 * static query.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 解决布局被虚拟导航栏遮挡：内容布局的高度跟随窗口可见区域的底边
 */
public class AndroidWorkaround {

    private View mChildOfContent;
    /**
     * Starts at 0. Comparing against it means the layout pass caused by requestLayout, which finds
     * the same height, changes nothing and cannot loop.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity(View content) {
        // The instance is referenced only by the listener it registers, which keeps it alive as
        // long as the view tree holds that listener.
        new AndroidWorkaround(content);
    }

    private AndroidWorkaround(View content) {
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            // A view with no layout params yields null here, and resizing is then skipped.
            frameLayoutParams = mChildOfContent.getLayoutParams();
        }
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // 透明状态栏时内容从屏幕顶端开始，所以高度取可见区域的底边
        if (usableHeightNow > 0 && usableHeightNow != usableHeightPrevious && frameLayoutParams != null) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }

    /**
     * 设备是否显示虚拟导航栏，读系统配置 config_showNavigationBar
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // id is 0 when the system resource does not exist; that case reads as no navigation bar.
        return id > 0 && rs.getBoolean(id);
    }
}
