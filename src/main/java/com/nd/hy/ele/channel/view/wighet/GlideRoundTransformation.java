/*
 * Gives a Glide-loaded image rounded corners. The source is painted through a BitmapShader onto a
 * same-size ARGB_8888 bitmap, taken from the pool when one is available, with drawRoundRect. When
 * Corners is given, each corner it marks false is covered by a square patch of the same shader,
 * which puts the image's own corner pixels back and leaves that corner square. getId combines the
 * radius and the four corner flags so that different settings are cached apart.
 */
package com.nd.hy.ele.channel.view.wighet;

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

    // 圆角大小
    private float radius = 0f;
    private Corners corners = null;


    public GlideRoundTransformation(Context context, int dp, Corners corners) {
        super(context);
        this.corners = corners;
        // The value is used as a pixel radius exactly as given; it isn't converted from dp.
        this.radius = dp;
    }

    public GlideRoundTransformation(Context context) {
        // Four-pixel radius with null corners, so all four corners are rounded.
        this(context, 4);
    }

    public GlideRoundTransformation(Context context, int dp) {
        this(context, dp, null);
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result always has the source bitmap's size.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Bitmap result = null;
        // 获取指定大小的Bitmap
        result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // 产生Bittmap 画布
        Canvas canvas = new Canvas(result);
        // 画笔样式
        Paint paint = new Paint();
        // Because the rectangle matches the source size, CLAMP never repeats edge pixels and each
        // image pixel lands at its own position.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // 绘制区域
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // 绘制圆角
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // Example: for a 200 × 100 source with radius 8, a square top-right corner is covered by
        // the patch from (192,0) to (200,8).
        if(corners!=null){
            if(!corners.isNeedTopLeft){
                canvas.drawRoundRect(new RectF(0, 0, radius, radius), 0, 0, paint);
            }
            if(!corners.isNeedTopRight){
                canvas.drawRoundRect(new RectF(source.getWidth() - radius, 0, source.getWidth(), radius), 0, 0, paint);

            }
            if(!corners.isNeedBottomLeft){
                canvas.drawRoundRect(new RectF(0, source.getHeight() - radius, radius, source.getHeight()), 0, 0, paint);
            }
            if(!corners.isNeedBottomRight){
                canvas.drawRoundRect(new RectF(source.getWidth() - radius, source.getHeight() - radius, source.getWidth(), source.getHeight()), 0, 0, paint);

            }
        }
        return result;
    }

    @Override
    public String getId() {
        // Example: radius 4 with null corners gives the class name plus "4_1111". A default
        // Corners object encodes as "1100".
        return getClass().getName() + Math.round(radius) + "_" + (corners == null ? "1111" : decode());
    }

    private String decode(){
        return   (corners.isNeedTopLeft?"1":"0")
                +(corners.isNeedTopRight?"1":"0")
                +(corners.isNeedBottomLeft?"1":"0")
                +(corners.isNeedBottomRight?"1":"0");
    }

    /**
     * A new Corners rounds only the top two corners. This differs from passing null, which rounds
     * all four.
     */
    public static class Corners{
        // 是否需要四个角四个圆角
        public boolean isNeedTopLeft =true;
        public boolean isNeedTopRight = true;
        public boolean isNeedBottomLeft = false;
        public boolean isNeedBottomRight = false;
    }
}
