/*
 * Scales a bitmap non-uniformly onto a target-sized bitmap, taking one from the pool when
 * available. The result keeps the source's config and alpha flag, and a size that already matches
 * returns the input itself.
 */
package com.velsavan.android.monet.glide.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class MoreTransformationUtils {
    public static final int PAINT_FLAGS = Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG;
    private static final String TAG = "MoreTransformationUtils";

    /**
     * Bitmaps of unknown config report null, so ARGB_8888 is used for both the pool lookup and any
     * newly created bitmap.
     */
    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    /** Fit X-Y, will resize bitmap to the target size */
    public static Bitmap fitXy(Bitmap toCrop, BitmapPool pool, int width, int height) {
        // No pooling or drawing happens here, so callers may get back the very bitmap they passed
        // in.
        if (toCrop.getWidth() == width && toCrop.getHeight() == height) {
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "requested target size matches input, returning input");
            }
            return toCrop;
        }

        final Bitmap toReuse = pool.get(width, height, getSafeConfig(toCrop));
        Bitmap result = toReuse != null ? toReuse
                : Bitmap.createBitmap(width, height, getSafeConfig(toCrop));

        TransformationUtils.setAlpha(toCrop, result);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(PAINT_FLAGS);
        // The whole source rectangle maps onto the whole target, so a 200x100 source drawn into
        // 100x100 is squeezed to half its width; the filter flag smooths that scaling.
        canvas.drawBitmap(toCrop,
                new Rect(0, 0, toCrop.getWidth(), toCrop.getHeight()),
                new Rect(0, 0, width, height),
                paint);
        return result;
    }
}
