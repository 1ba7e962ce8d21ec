/*
 * Glide bitmap transformation that redraws the source at its own size with rounded corners, and
 * can keep chosen corners square. The radius and the corner flags also form the id Glide uses, so
 * instances with different settings get separate ids.
 */
package com.nd.hy.android.refactor.elearning.template.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransformation extends BitmapTransformation {

    /**
     * Holds the int passed as dp unchanged, and drawing uses it directly as a pixel radius.
     */
    private float radius = 0f;
    private Corners corners = null;

    public GlideRoundTransformation(Context context) {
        this(context, 4);
    }

    public GlideRoundTransformation(Context context, int dp) {
        this(context, dp, null);
    }

    public GlideRoundTransformation(Context context, int dp, Corners corners) {
        super(context);
        this.corners = corners;
        this.radius = dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // Reuses a same-sized ARGB_8888 bitmap from the pool when one is available; outWidth and
        // outHeight are not used, so the output keeps the source dimensions.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The clamped shader paints the source image itself, so this rounded rectangle is the
        // image with its corners cut off.
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (corners != null) {//设置哪个角的曲率。
            // Each unwanted corner is repainted as a radius-by-radius square with the same shader,
            // filling back the area the rounding removed; with radius 4 on a 100x100 image,
            // turning off bottom-right repaints the square from (96,96) to (100,100).
            if (!corners.isNeedTopLeft)
                canvas.drawRoundRect(new RectF(0, 0, radius, radius), 0, 0, paint);
            if (!corners.isNeedTopRight)
                canvas.drawRoundRect(new RectF((float) ((double) source.getWidth() - radius), 0, source.getWidth(), radius), 0, 0, paint);
            if (!corners.isNeedBottomLeft)
                canvas.drawRoundRect(new RectF(0, (float) ((double) source.getHeight() - radius), radius, source.getHeight()), 0, 0, paint);
            if (!corners.isNeedBottomRight)
                canvas.drawRoundRect(new RectF((float) ((double) source.getWidth() - radius), (float) ((double) source.getHeight() - radius), source.getWidth(), source.getHeight()), 0, 0, paint);
        }

        return result;
    }

    @Override
    public String getId() {
        // Example: radius 4 with only the top corners wanted gives the class name followed by
        // "4_1100"; null corners give "4_1111".
        return getClass().getName() + Math.round(radius) + "_" + (corners == null ? "1111" : decode());
    }

    private String decode() {
        return (corners.isNeedTopLeft ? "1" : "0") +
                (corners.isNeedTopRight ? "1" : "0") +
                (corners.isNeedBottomLeft ? "1" : "0") +
                (corners.isNeedBottomRight ? "1" : "0");
    }

    public static class Corners {
        public boolean isNeedTopLeft = true;
        public boolean isNeedTopRight = true;
        public boolean isNeedBottomLeft = true;
        public boolean isNeedBottomRight = true;

    }
}
