/*
 * Title bar that inflates R.layout.widget_header_view into itself, shows a title through setTitle
 * and forwards taps on header_back_tv to an OnHeaderViewListener. Minimum height and white
 * background are applied in the constructor, so the layout's look needs no attributes.
 */
package com.leon.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.leon.base.R;
import com.leon.base.listener.OnHeaderViewListener;

/**
 * 标题栏：左边返回，中间标题。点返回回调 OnHeaderViewListener.onBack
 */
public class HeaderView extends FrameLayout {

    private TextView header_title_tv;
    private OnHeaderViewListener onHeaderViewListener;

    public HeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this FrameLayout, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.widget_header_view, this, true);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.base_header_height));
        setBackgroundResource(R.color.base_white);
        header_title_tv = findViewById(R.id.header_title_tv);
        findViewById(R.id.header_back_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so the listener may be set or replaced after
                // construction; with none set a tap does nothing.
                if (onHeaderViewListener != null) {
                    onHeaderViewListener.onBack();
                }
            }
        });
    }

    public void setTitle(String title) {
        header_title_tv.setText(title);
    }

    public void setOnHeaderViewListener(OnHeaderViewListener onHeaderViewListener) {
        this.onHeaderViewListener = onHeaderViewListener;
    }
}
