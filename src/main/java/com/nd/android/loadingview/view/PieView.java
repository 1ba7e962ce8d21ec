package com.nd.android.loadingview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 饼图进度：外圈描边，已完成部分实心填充
 */
public class PieView extends DeterminateView {

    private final RectF mBounds = new RectF();

    public PieView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size(40), size(40));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        mBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawOval(mBounds, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawArc(mBounds, -90, 360 * fraction(), true, mPaint);
    }
}
