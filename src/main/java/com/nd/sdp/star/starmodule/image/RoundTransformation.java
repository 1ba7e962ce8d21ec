/*
 * A Glide bitmap transformation that center-crops the input to the requested size and redraws it
 * with rounded corners, reusing pool bitmaps where it can.
 */
package com.nd.sdp.star.starmodule.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 处理圆角图片的实现类
 *
 */
public class RoundTransformation extends BitmapTransformation {
    private float radius = 0f;

    public RoundTransformation(Context context) {
        this(context, 4);
    }

    /**
     * The radius is given in dp and converted with the system display density, e.g. the default 4
     * dp becomes 12 px at density 3.
     */
    public RoundTransformation(Context context, int radiusDp) {
        super(context);
        radius = Resources.getSystem().getDisplayMetrics().density * radiusDp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if(toTransform==null){
            return null;
        }

        // Center-cropping to the output size lets the shader below paint the source 1:1 into the
        // rounded rectangle.
        Bitmap source = TransformationUtils.centerCrop(pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888), toTransform, outWidth, outHeight);

        Bitmap roundCorner = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (roundCorner == null) {
            roundCorner = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, outWidth, outHeight);
        Canvas canvas = new Canvas(roundCorner);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        // The intermediate crop goes back to the pool, or is recycled if the pool refuses it. When
        // centerCrop returned the input itself, it is left alone.
        if(source!= toTransform){
            boolean reuseSuccess = pool.put(source);
            if(!reuseSuccess){
                source.recycle();
            }
        }

        return roundCorner;
    }

    @Override
    public String getId() {
        // The rounded radius is part of the id, so results with different radii are cached apart.
        return getClass().getName() + Math.round(radius);
    }
}
