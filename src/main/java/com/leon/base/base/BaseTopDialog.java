/*
 * Base dialog drawn at the top of the screen, as wide as the display, over a transparent window
 * background. onCreate sets the subclass's layout before it adjusts the window and calls
 * initViews, so views exist when initViews runs. Subclasses override getLayoutId with a real
 * layout resource and initViews to bind their views.
 */
package com.leon.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.leon.base.R;

public class BaseTopDialog extends Dialog {


    public BaseTopDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initParams();
        initViews();
    }

    private void initParams() {
        // Only the width is changed, to the display width in pixels; the height keeps its existing
        // value.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getScreenWidth();
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.TOP);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    /**
     * The default of 0 is not a layout resource, so every subclass overrides this.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initViews() {
    }

}
