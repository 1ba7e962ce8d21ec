/*
 * Draws each connecting line as a horizontal stroke along the vertical middle of its rectangle.
 * Both ends are pulled in by a set distance from the point centers, so the stroke stops short of
 * the point graphics. One Paint is reused and reconfigured for every item, and the dither flag
 * also switches the stroke to a dashed pattern. onStart and onEnd do nothing.
 */
package com.nd.sdp.android.common.ui.step.concrete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.step.base.IDrawLines;

import java.util.List;

public class DefaultDrawLines implements IDrawLines {
    /**
     * 到图片中心的距离
     */
    public int DISTANCE_TO_POINT_CENTER = 42;

    // line paint
    protected Paint mPaint = new Paint();
    private boolean mIsDither;
    /**
     * Stroke width in pixels; it becomes 1dp when a context is given.
     */
    private int mHeight = 2;

    public DefaultDrawLines(Context context) {
        if (context != null) {
            DISTANCE_TO_POINT_CENTER = ResourceUtils.dpToPx(context, 21);
            mHeight = ResourceUtils.dpToPx(context, 1);
        }
    }

    @Override
    public int getDistanceToPointCenter() {
        return DISTANCE_TO_POINT_CENTER;
    }

    public DefaultDrawLines setDistanceToPointCenter(int distance) {
        DISTANCE_TO_POINT_CENTER = distance;
        return this;
    }

    @Override
    public void onStart(Canvas canvas, List<Rect> lineRect) {

    }

    @Override
    public void onDrawItem(
        Canvas canvas,
        Context context,
        int lineColor,
        int idx,
        Rect lineRect) {
        if (lineRect == null) {
            return;
        }
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mHeight);
        mPaint.setDither(mIsDither);
        // When dither is on, the stroke is dashed, 4px on and 4px off.
        mPaint.setPathEffect(mIsDither ? new DashPathEffect(new float[] { 4, 4, 4, 4 }, 1) : null);
        Path linePath = new Path();
        // Example: a rectangle from 40 to 200 with distance 21 gives a stroke from 61 to 179 at
        // the rectangle's centerY.
        linePath.moveTo(lineRect.left + DISTANCE_TO_POINT_CENTER, lineRect.centerY());
        linePath.lineTo(lineRect.right - DISTANCE_TO_POINT_CENTER, lineRect.centerY());
        canvas.drawPath(linePath, mPaint);
    }

    @Override
    public void onEnd(Canvas canvas, List<Rect> lineRect) {

    }

    public boolean isDither() {
        return mIsDither;
    }

    public DefaultDrawLines setDither(boolean dither) {
        mIsDither = dither;
        return this;
    }

    public DefaultDrawLines setHeight(int height) {
        mHeight = height;
        return this;
    }
}
