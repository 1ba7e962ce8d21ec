/*
 * Stretches a bitmap to exactly the requested width and height as a Glide bitmap transformation,
 * ignoring aspect ratio, and hands the drawing to MoreTransformationUtils.fitXy.
 */
package com.velsavan.android.monet.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Fit X-Y transformer
 */
public class FitXy extends BitmapTransformation {
    public FitXy(Context context) {
        super(context);
    }

    public FitXy(BitmapPool bitmapPool) {
        super(bitmapPool);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return MoreTransformationUtils.fitXy(toTransform, pool, outWidth, outHeight);
    }

    /**
     * The returned string keys cached results of this transformation, so changing it gives cached
     * outputs new keys.
     */
    @Override
    public String getId() {
        return "FitXy.com.zen.android.monet.glide.transformation";
    }
}
