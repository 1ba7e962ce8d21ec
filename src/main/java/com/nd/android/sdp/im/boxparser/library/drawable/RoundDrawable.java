/*
 * Paints a filled rounded rectangle with a thin fixed-color outline over the whole canvas, using a
 * fill color given at construction. Both paints are built once and reused on every draw.
 */
package com.nd.android.sdp.im.boxparser.library.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class RoundDrawable extends Drawable {
    private Paint mPaint;
    private Paint mBorderPaint;

    public RoundDrawable(int color) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);

        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setColor(Color.parseColor("#e6e6e6"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
    }

    @Override
    public void draw(Canvas canvas) {
        // Both shapes use the canvas size rather than getBounds(), with a corner radius of 15 px
        // on each axis. The fill goes first so the outline is drawn on top of it.
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF,  15, 15, mPaint);

        RectF borderRectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(borderRectF, 15, 15, mBorderPaint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

}
