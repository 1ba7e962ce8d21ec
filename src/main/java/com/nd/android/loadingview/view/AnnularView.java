package com.nd.android.loadingview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 环形进度：灰色底环上画出已完成的弧
 */
public class AnnularView extends DeterminateView {

    private final RectF mBounds = new RectF();

    public AnnularView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(size(3));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size(40), size(40));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        mBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setColor(0xFF9E9E9E);
        canvas.drawArc(mBounds, 0, 360, false, mPaint);
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawArc(mBounds, -90, 360 * fraction(), false, mPaint);
    }
}
