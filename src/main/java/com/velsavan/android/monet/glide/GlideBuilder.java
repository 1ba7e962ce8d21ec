/*
 * Turns a LoadRequest's custom transformations and scale type into one array of Glide
 * transformations applied to the request builder. Custom transformations keep their order, and the
 * scale-type transformation takes the last slot. Scale-type transformations are built once per
 * ScaleType and kept in a static map shared across requests.
 */
package com.velsavan.android.monet.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperTransformation;
import com.velsavan.android.monet.core.LoadRequest;
import com.velsavan.android.monet.core.MonetLogger;
import com.velsavan.android.monet.core.transformation.ScaleType;
import com.velsavan.android.monet.core.transformation.Transformation;
import com.velsavan.android.monet.glide.transformation.FitXy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GlideBuilder {
    //每种缩放类型的变换只创建一次
    private final static Map<ScaleType, GifBitmapWrapperTransformation> TRANSFORMATION_MAP =
            new ConcurrentHashMap<ScaleType, GifBitmapWrapperTransformation>();

    /**
     * The fast path reads the ConcurrentHashMap without a lock. Creation is rechecked under the
     * lock, so each ScaleType gets a single instance. That instance keeps the bitmap pool passed
     * on its first creation.
     */
    private static GifBitmapWrapperTransformation getScaleTypeTransformation(BitmapPool bitmapPool,
                                                                             ScaleType scaleType) {
        if (scaleType == null) {
            return null;
        }
        if (TRANSFORMATION_MAP.containsKey(scaleType)) {
            return TRANSFORMATION_MAP.get(scaleType);
        }
        synchronized (TRANSFORMATION_MAP) {
            if (!TRANSFORMATION_MAP.containsKey(scaleType)) {
                BitmapTransformation transformation = null;
                if (ScaleType.FitXY == scaleType) {
                    transformation = new FitXy(bitmapPool);
                } else if (ScaleType.CenterCrop == scaleType) {
                    transformation = new CenterCrop(bitmapPool);
                } else if (ScaleType.FitCenter == scaleType) {
                    transformation = new FitCenter(bitmapPool);
                } else {
                    MonetLogger.e("Can't support scaleType: " + scaleType.name());
                }
                TRANSFORMATION_MAP.put(scaleType,
                        new GifBitmapWrapperTransformation(bitmapPool, transformation));
            }
        }
        return TRANSFORMATION_MAP.get(scaleType);
    }

    /**
     * size counts the custom transformations plus one for a resolved scale type. Example: two
     * custom transformations and CenterCrop give size 3, with the custom ones at 0 and 1 and
     * CenterCrop at 2. With none of either, the builder comes back unchanged.
     */
    public static <T> DrawableRequestBuilder<T> bindingTransformations(Glide glide,
                                                                        LoadRequest loadRequest,
                                                                        DrawableRequestBuilder<T> requestBuilder) {
        Transformation[] transformations = loadRequest.getTransformations();
        ScaleType scaleType = loadRequest.getScaleType();
        int size = 0;
        if (transformations != null) {
            size += transformations.length;
        }
        GifBitmapWrapperTransformation scaleTypeTransform = null;
        if (scaleType != null) {
            scaleTypeTransform = getScaleTypeTransformation(glide.getBitmapPool(), scaleType);
            if (scaleTypeTransform != null) {
                size++;
            }
        }
        if (size <= 0) {
            return requestBuilder;
        }
        final com.bumptech.glide.load.Transformation[] realTransformation =
                new com.bumptech.glide.load.Transformation[size];
        if (transformations != null) {
            final BitmapPool bitmapPool = glide.getBitmapPool();
            int i = 0;
            // Each custom transformation is wrapped so it applies to the bitmap frames of
            // GifBitmapWrapper resources.
            for (final Transformation transformation : transformations) {
                realTransformation[i++] =
                        new GifBitmapWrapperTransformation(bitmapPool,
                                new com.bumptech.glide.load.Transformation<Bitmap>() {
                                    @Override
                                    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth,
                                                                      int outHeight) {
                                        // The first argument passed is null. If the same bitmap
                                        // comes back, the original resource is kept. Otherwise the
                                        // new bitmap is wrapped in a BitmapResource tied to the
                                        // pool.
                                        Bitmap bitmap =
                                                transformation.transform(null, resource.get(), outWidth, outHeight);
                                        return bitmap == resource.get() ? resource : new BitmapResource(bitmap, bitmapPool);
                                    }

                                    @Override
                                    public String getId() {
                                        // Instances of the same class share this id, whatever
                                        // their settings.
                                        return String.valueOf(transformation.getClass().getName());
                                    }
                                });
            }
        }
        if (scaleTypeTransform != null) {
            // Pre-decrementing size writes the scale-type transformation into the final slot.
            realTransformation[--size] = scaleTypeTransform;
        }
        return requestBuilder.transform(realTransformation);
    }
}
