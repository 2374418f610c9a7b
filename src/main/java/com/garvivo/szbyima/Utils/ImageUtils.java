package com.garvivo.szbyima.Utils;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class ImageUtils {

    // method to change image tint or color
    public static void setTint(ImageView imageView, int colorRes) {
        // SRC_IN recolors pixels and keeps their alpha.
        imageView.setColorFilter(
                ContextCompat.getColor(imageView.getContext(), colorRes),
                PorterDuff.Mode.SRC_IN);
    }

}
