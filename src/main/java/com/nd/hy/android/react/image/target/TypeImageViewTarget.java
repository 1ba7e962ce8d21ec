/*
 * Drawable-based Glide target that applies a stored scale type name to its ImageView, in the same
 * way as the bitmap target does, before Glide's handling on load start, failure and clear. It has
 * no resource-ready override here, so the loaded drawable is shown with the scale type set at load
 * start unless something else changes it.
 */
package com.nd.hy.android.react.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.nd.hy.android.react.image.zoom.ResourceDrawableIdHelper;
import com.nd.hy.android.react.image.zoom.StringUtil;

public class TypeImageViewTarget extends GlideDrawableImageViewTarget {

    String scaleType;

    public TypeImageViewTarget(ImageView view, String scaleType) {
        super(view);
        this.scaleType = scaleType;
    }

    public void setScaleType(String scaleType) {
        // Blank names are ignored, so the view keeps its existing scale type.
        if (StringUtil.isBlank(scaleType)) {
            return;
        }
        ImageView.ScaleType scaleType1 = ResourceDrawableIdHelper.getScaleType(scaleType);
        view.setScaleType(scaleType1);
    }


    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {

        setScaleType(scaleType);
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Set before the placeholder is shown.
        setScaleType(scaleType);
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        setScaleType(scaleType);
        super.onLoadCleared(placeholder);
    }

}
