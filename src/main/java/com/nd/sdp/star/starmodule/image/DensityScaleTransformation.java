/*
 * Glide transformation that rescales images decoded for one screen density to the phone's density.
 * get builds and caches one instance per density scale. Each instance pairs a Bitmap
 * transformation with a GifDrawableTransformation that applies it to GIF frames. transform routes
 * a GifBitmapWrapper to whichever of the two applies. The phone's density values are read once
 * into static fields on the first cache miss that has a Context, and the inner
 * BitmapTransformation relies on them being set there.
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
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource;
import com.bumptech.glide.util.Util;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DensityScaleTransformation implements Transformation<GifBitmapWrapper> {
    private final Transformation<Bitmap> bitmapTransformation;
    private final Transformation<GifDrawable> gifDataTransformation;
    /**
     * Both values stay zero until get first succeeds with a Context, and BitmapTransformation
     * reads them on every transform.
     */
    private static int phoneDensityDpi;                 // 手机的DensityDpi
    private static float phoneDensityScale;             // 手机的密度,值在0.75,1.0以上不同

    /**
     * Cache keyed by density scale, so each scale shares one instance and one Glide cache id.
     */
    private static final Map<Float, DensityScaleTransformation> map = new ConcurrentHashMap<>();

    /**
     * 获取DensityScaleTransformation的实例
     *
     * @param densityScale 密度
     * @return DensityScaleTransformation对象
     */
    public static synchronized DensityScaleTransformation get(float densityScale) {
        // The check and the insert both happen inside this synchronized method, so concurrent
        // callers for the same scale receive the same instance.
        if (map.containsKey(densityScale)) {
            return map.get(densityScale);
        }
        Context context = AppContextUtils.getContext();
        // Nothing is cached on this path, so a later call that has a Context can still build the
        // instance.
        if (context == null) {
            return null;
        }

        // Read lazily once; after that, every scale reuses the values first read.
        if (phoneDensityDpi == 0 || phoneDensityScale == 0) {
            phoneDensityDpi = context.getResources().getDisplayMetrics().densityDpi;
            phoneDensityScale = context.getResources().getDisplayMetrics().density;
        }


        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();

        Transformation<Bitmap> bitmapTransformation = new BitmapTransformation(densityScale, true, bitmapPool);

        Transformation<GifDrawable> gifData = new GifDrawableTransformation(bitmapTransformation, bitmapPool);

        DensityScaleTransformation transformation = new DensityScaleTransformation(bitmapTransformation, gifData);

        map.put(densityScale, transformation);

        return transformation;
    }

    /**
     * 获取Bitmap的{@link Transformation<Bitmap>}
     *
     * @return Bitmap{@link Transformation<Bitmap>}
     */
    public Transformation<Bitmap> getBitmapTransformation() {
        return bitmapTransformation;
    }

    /**
     * 获取Gif的{@link Transformation<GifDrawable>}
     *
     * @return Gif的{@link Transformation<GifDrawable>}
     */
    public Transformation<GifDrawable> getGifTransformation() {
        return gifDataTransformation;
    }

    private DensityScaleTransformation(Transformation<Bitmap> bitmapTransformation,
                                Transformation<GifDrawable> gifDataTransformation) {
        this.bitmapTransformation = bitmapTransformation;
        this.gifDataTransformation = gifDataTransformation;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Resource<GifBitmapWrapper> transform(Resource<GifBitmapWrapper> resource, int outWidth, int outHeight) {
        Resource<Bitmap> bitmapResource = resource.get().getBitmapResource();
        Resource<GifDrawable> gifResource = resource.get().getGifResource();

        Resource<Bitmap> transformedBitmapResource = null;
        Resource<GifDrawable> transformedGifResource = null;

        // A bitmap resource takes precedence. When one is present the GIF branch is never tried,
        // and an unchanged result returns the original resource.
        if (bitmapResource != null && bitmapTransformation != null) {
            transformedBitmapResource = bitmapTransformation.transform(bitmapResource, outWidth, outHeight);
            // A different resource means a new bitmap was drawn, so it is rewrapped together with
            // the untouched GIF resource.
            if (!bitmapResource.equals(transformedBitmapResource)) {
                GifBitmapWrapper gifBitmapWrapper = new GifBitmapWrapper(transformedBitmapResource, resource.get().getGifResource());
                return new GifBitmapWrapperResource(gifBitmapWrapper);
            }
            return resource;
        }
        if (gifResource != null && gifDataTransformation != null) {
            transformedGifResource = gifDataTransformation.transform(gifResource, outWidth, outHeight);
            // Same rewrapping for GIFs, keeping the original bitmap resource.
            if (!gifResource.equals(transformedGifResource)) {
                GifBitmapWrapper gifBitmapWrapper = new GifBitmapWrapper(resource.get().getBitmapResource(), transformedGifResource);
                return new GifBitmapWrapperResource(gifBitmapWrapper);
            }
        }

        return resource;
    }

    @Override
    public String getId() {
        // The id is built from the class name, the scale and the resize flag, so Glide's cache
        // keeps results for different scales apart.
        return bitmapTransformation.getId();
    }

    /**
     * Scales one bitmap from the given density to the phone's density; with resize off, it only
     * relabels the bitmap's density.
     */
    private static class BitmapTransformation implements Transformation<Bitmap> {
        private final int densityDpi;
        private final float densityScale;
        private final boolean resize;
        private final BitmapPool bitmapPool;

        public BitmapTransformation(float densityScale, boolean resize, BitmapPool bitmapPool) {
            // Density in dpi, taking 160 dpi as scale 1.0. For example, 1.5 gives 240 and 2.75
            // gives 440.
            this.densityDpi = (int) (160 * densityScale);
            this.densityScale = densityScale;
            this.resize = resize;
            this.bitmapPool = bitmapPool;
        }

        @Override
        public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
            if (!Util.isValidDimensions(outWidth, outHeight)) {
                throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth
                        + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
            }

            // 如果手机的密度和Scale一样,返回原数据
            if (phoneDensityScale == densityScale) {
                return resource;
            }
            Bitmap bitmap = resource.get();
            if (resize) {
                Bitmap.Config config;
                // Bitmaps can report a null config; ARGB_8888 is used for the new bitmap in that
                // case.
                if (bitmap.getConfig() != null) {
                    config = bitmap.getConfig();
                } else {
                    config = Bitmap.Config.ARGB_8888;
                }
                // Example: phone density 3.0 and source scale 2.0 give a factor of 1.5, so a
                // 100x60 bitmap becomes 150x90. Each side is clamped to at least 1 pixel, so tiny
                // images never produce a zero size.
                float phoneScale = phoneDensityScale / densityScale;
                int targetWidth = Math.max(1, (int) (bitmap.getWidth() * phoneScale));
                int targetHeight = Math.max(1, (int) (bitmap.getHeight() * phoneScale));

                // A pooled bitmap of the right size and config is reused when available; otherwise
                // a new one is allocated.
                Bitmap bitmapNew = bitmapPool.get(targetWidth, targetHeight, config);
                if (bitmapNew == null) {
                    bitmapNew = Bitmap.createBitmap(targetWidth, targetHeight, config);
                }
                // Copies the source's alpha setting, so transparency is kept on a reused bitmap.
                TransformationUtils.setAlpha(bitmap, bitmapNew);

                // Labelled with the phone's dpi, so the bitmap is drawn at its pixel size without
                // further density scaling.
                bitmapNew.setDensity(phoneDensityDpi);
                Canvas canvas = new Canvas(bitmapNew);
                Matrix matrix = new Matrix();
                matrix.setScale(phoneScale, phoneScale);
                canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG));
                // The result is tied to the pool, so Glide can recycle it when it is released.
                return new BitmapResource(bitmapNew, bitmapPool);
            } else {
                // Without resizing, only the density label changes, and Android scales the bitmap
                // at draw time.
                bitmap.setDensity(densityDpi);
                return resource;
            }
        }

        @Override
        public String getId() {
            return getClass().getName() + "(" + densityScale + "," + resize + ")";
        }
    }
}
