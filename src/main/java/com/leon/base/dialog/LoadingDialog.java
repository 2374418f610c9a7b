/*
 * Shows the dialog_loading layout in the centred, transparent BaseCenterDialog window.
 */
package com.leon.base.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.leon.base.R;
import com.leon.base.base.BaseCenterDialog;

/**
 * 加载中对话框。点外面不关闭，返回键可以关闭
 */
public class LoadingDialog extends BaseCenterDialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Read by BaseCenterDialog.onCreate when the dialog is first shown.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }
}
