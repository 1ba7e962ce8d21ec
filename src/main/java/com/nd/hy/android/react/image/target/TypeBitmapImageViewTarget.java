/*
 * Glide bitmap target that pushes a configured scale type onto its ImageView at each stage of a
 * load before Glide's own handling runs. The scale type name given to the constructor is stored
 * and applied on load start, resource ready, failure and clear, so the placeholder, the loaded
 * bitmap and the error drawable are all shown with the same scaling.
 */
package com.nd.hy.android.react.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.nd.hy.android.react.image.zoom.ResourceDrawableIdHelper;
import com.nd.hy.android.react.image.zoom.StringUtil;

public class TypeBitmapImageViewTarget extends BitmapImageViewTarget {
    String scaleType;

    public TypeBitmapImageViewTarget(ImageView view, String scaleType) {
        super(view);
        this.scaleType = scaleType;
    }

    public void setScaleType(String scaleType) {
        // A blank name leaves the view's current scale type as it is; a non-blank name that
        // getScaleType does not recognise becomes CENTER_CROP.
        if (StringUtil.isBlank(scaleType)) {
            return;
        }
        ImageView.ScaleType scaleType1 = ResourceDrawableIdHelper.getScaleType(scaleType);
        view.setScaleType(scaleType1);
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The scale type is set before super passes the bitmap to the view.
        setScaleType(scaleType);
        super.onResourceReady(resource, glideAnimation);
    }

    @Override
    protected void setResource(Bitmap resource) {
        super.setResource(resource);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {

        // Applied before super shows the error drawable.
        setScaleType(scaleType);
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        setScaleType(scaleType);
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        setScaleType(scaleType);
        super.onLoadCleared(placeholder);
    }
}
