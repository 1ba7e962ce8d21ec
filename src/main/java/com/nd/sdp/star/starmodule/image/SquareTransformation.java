/*
 * Crops a bitmap to a centered square for Glide, as a Transformation<Bitmap>. One shared instance
 * is built lazily over the application context's Glide bitmap pool. transform takes the shorter
 * side as the square's edge and gets a target bitmap from that pool, or allocates one. It then
 * draws the source shifted so its middle lands in the square, and wraps the result in a
 * BitmapResource tied to the same pool.
 */
package com.nd.sdp.star.starmodule.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;
import com.nd.smartcan.frame.util.AppContextUtils;

/**
 * 要处理的图片方形居中截取
 */
public class SquareTransformation implements Transformation<Bitmap> {
    private static SquareTransformation instance;

    /**
     * Double-checked lazy creation; when no application context is available it returns null
     * without caching anything, so a later call can try again.
     */
    public static SquareTransformation get() {
        if ( instance == null) {
            synchronized (SquareTransformation.class) {
                if ( instance == null) {
                    Context context = AppContextUtils.getContext();
                    if (null == context) {
                        return null;
                    }
                    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
                    instance = new SquareTransformation(bitmapPool);
                }
            }
        }
        return instance;
    }

    private final BitmapPool bitmapPool;

    private SquareTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on " + "width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }

        Bitmap source = resource.get();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        // Bitmaps that are already square or have a zero side are passed back unchanged, so no
        // pool bitmap is taken for them.
        if (sourceWidth == sourceHeight || sourceWidth == 0 || sourceHeight == 0) {
            return resource;
        }
        int newSize = Math.min(sourceWidth, sourceHeight);
        final Bitmap.Config config;
        //图片的config为NULL时使用ARGB_8888
        if ( source.getConfig() != null) {
            config = source.getConfig();
        } else {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmapToUse = bitmapPool.get(newSize, newSize, config);
        if ( bitmapToUse == null) {
            bitmapToUse = Bitmap.createBitmap(newSize, newSize, config);
        }

        TransformationUtils.setAlpha(source, bitmapToUse);

        Matrix matrix = new Matrix();
        // Shifts the source by half the excess on its longer side: a 300x200 source gives newSize
        // 200 and a translation of (-50, 0); integer division truncates, so 301x200 also gives
        // -50.
        matrix.setTranslate((sourceWidth - newSize) / -2, (sourceHeight - newSize) / -2);

        Canvas canvas = new Canvas(bitmapToUse);
        canvas.drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));

        return new BitmapResource(bitmapToUse, bitmapPool);
    }

    /**
     * The class name is this transformation's part of the cache key, so every output of it shares
     * that part whatever the requested size.
     */
    @Override
    public String getId() {
        return getClass().getName();
    }
}
