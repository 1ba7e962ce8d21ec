/*
 * Draws a small solid triangle pointing down, with a fixed size of 6 by 3 dp converted to pixels.
 * The path is built once in the constructor, and setColor only changes the paint and redraws.
 */
package com.nd.sdp.android.common.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.commons.util.device.ResourceUtils;

public class ArrowView extends View {

    private final Path mPath;
    private final Paint mPaint;
    private final int mWidth;
    private final int mHeight;

    public ArrowView(Context context) {
        this(context, null);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Size and path are fixed at construction, so the arrow never grows with its layout. With
        // no setColor call the paint keeps Paint's default black.
        mWidth = ResourceUtils.dpToPx(context, 6);
        mHeight = ResourceUtils.dpToPx(context, 3);
        mPath = new Path();
        mPath.moveTo(0, 0);
        mPath.lineTo(mWidth, 0);
        // The apex sits at half the width on the bottom edge, so the triangle points down from a
        // flat top.
        mPath.lineTo(mWidth / 2.0F, mHeight);
        mPath.close();

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(1);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so the view is always exactly mWidth by mHeight pixels, even
        // if the parent sets match_parent or a larger size.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

}
