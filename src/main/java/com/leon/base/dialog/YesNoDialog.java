/*
 * Confirmation dialog on BaseCenterDialog. setTitle can run before the views exist: it stores the
 * text, and initViews, called from onCreate on first show, applies it. After that, setTitle also
 * updates the view directly.
 */
package com.leon.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.leon.base.R;
import com.leon.base.base.BaseCenterDialog;
import com.leon.base.listener.OnYesNoListener;

/**
 * 确认对话框：确定时回调 onConfirm 并关闭，取消只关闭
 */
public class YesNoDialog extends BaseCenterDialog {

    /**
     * May be null, in which case confirm only closes the dialog.
     */
    private final OnYesNoListener onYesNoListener;
    private TextView title_tv;
    private String title;

    public YesNoDialog(@NonNull Context context, OnYesNoListener onYesNoListener) {
        super(context);
        this.onYesNoListener = onYesNoListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_yes_no;
    }

    @Override
    protected void initViews() {
        title_tv = findViewById(R.id.title_tv);
        title_tv.setText(title);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener can open
                // another dialog without the two overlapping.
                dismiss();
                if (onYesNoListener != null) {
                    onYesNoListener.onConfirm();
                }
            }
        });
    }

    /**
     * 设置提示文字，显示前后都可以调用
     */
    public void setTitle(String title) {
        this.title = title;
        // title_tv is null until initViews runs on first show, and then the stored title is
        // applied.
        if (title_tv != null) {
            title_tv.setText(title);
        }
    }
}
