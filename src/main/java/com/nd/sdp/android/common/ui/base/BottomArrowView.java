/*
 * Draws a triangle pointing down that fills whatever size the layout gives the view, in white
 * until setColor picks another colour.
 */
package com.nd.sdp.android.common.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BottomArrowView extends View {

    private final Paint mPaint;

    public BottomArrowView(Context context) {
        this(context, null);
    }

    public BottomArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(1);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current size, so the triangle follows any
        // resize. A 0 by 0 view gives an empty path and draws nothing.
        int width = getWidth();
        int height = getHeight();

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        // The apex is at the horizontal centre of the bottom edge. In a 20 by 10 view the corners
        // are (0,0), (20,0) and (10,10).
        path.lineTo(width / 2.0F, height);
        path.close();

        canvas.drawPath(path, mPaint);
    }
}
