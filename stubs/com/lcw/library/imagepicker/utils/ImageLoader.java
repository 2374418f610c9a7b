/*
 * Stand-in for com.lcw.library.imagepicker.utils.ImageLoader (the ImagePicker library): how the
 * picker loads pictures; the app passes its own implementation to ImagePicker.setImageLoader.
 */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

public interface ImageLoader {

    /**
     * Loads a thumbnail of the image file into a grid cell.
     */
    void loadImage(ImageView imageView, String imagePath);

    /**
     * Loads the image file at full size, for a preview.
     */
    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
