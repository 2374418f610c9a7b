/*
 * Adapts the image picker's ImageLoader to Glide. Thumbnails and previews load through each
 * ImageView's own context, and clearMemoryCache empties Glide's memory cache through the app-wide
 * BaseApp.app context.
 */
package com.leon.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.leon.base.base.BaseApp;

/**
 * 图片选择器用 Glide 加载图片
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Grid thumbnails are centre-cropped to fill the cell.
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        // No explicit crop here, so the view's scaleType decides how the preview fits.
        Glide.with(imageView.getContext()).load(imagePath).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Glide.get(BaseApp.app).clearMemory();
    }
}
