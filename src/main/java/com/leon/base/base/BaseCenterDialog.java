/*
 * Base for dialogs shown centred on screen. onCreate sets the layout from getLayoutId, then sizes
 * the window to wrap its content, centres it, clears its background so only the layout draws, and
 * finally calls initViews. Subclasses supply getLayoutId and initViews.
 */
package com.leon.base.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.leon.base.R;

public class BaseCenterDialog extends Dialog {


    public BaseCenterDialog(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutId returns 0 unless overridden, and setContentView needs a real layout
        // resource, so every subclass must override it.
        setContentView(getLayoutId());
        initParams();
        initViews();
    }

    private void initParams() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The content layout sets the width; the dialog sits in the middle of the screen.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initViews() {
    }

}
