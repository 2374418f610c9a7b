/*
 * Shows a centered custom toast built from widget_my_toast, with short and long variants that
 * share one private builder. Empty or null text is replaced by a fixed placeholder message before
 * it is shown.
 */
package com.garvivo.szbyima.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garvivo.szbyima.R;

public class MyToast {

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    @SuppressLint("InflateParams")
    private static void show(Context context, String text, int duration) {
        // TextUtils.isEmpty covers both null and the empty string, so the placeholder is shown in
        // either case.
        if (TextUtils.isEmpty(text)) {
            text = "吐司消息为空";
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // The root is null because a toast view has no parent, so the root layout params in the
        // layout are not applied.
        View toastView = inflater.inflate(R.layout.widget_my_toast, null);
        TextView contentTv = toastView.findViewById(R.id.toast_tv);
        contentTv.setText(text);
        Toast toast = new Toast(context);
        // CENTER with zero offsets places the toast mid-screen instead of at the default position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastView);
        toast.show();
    }

}
