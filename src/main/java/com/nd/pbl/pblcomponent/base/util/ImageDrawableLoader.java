/*
 * Sets an ImageView's image from a drawable resource id. The drawable is loaded once to check its
 * type: a ColorDrawable is set directly, and any other drawable is set by its resource id.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageDrawableLoader {

    /**
     * 加载Drawable类型的ImageView
     * @param drawableId
     * @param imageView
     */
    @SuppressLint("Deprecated")
    public static void displayImage(int drawableId, ImageView imageView) {
        Drawable drawable = imageView.getResources().getDrawable(drawableId);
        if (drawable instanceof ColorDrawable) {
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(drawableId);
        }
    }
}
