package com.nd.android.loadingview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 横条进度：圆角外框内按进度填充
 */
public class BarView extends DeterminateView {

    private final RectF mBounds = new RectF();

    public BarView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size(100), size(20));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        float radius = getHeight() / 2f;
        mBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(mBounds, radius, radius, mPaint);
        mBounds.right = stroke + (getWidth() - 2 * stroke) * fraction();
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mBounds, radius, radius, mPaint);
    }
}
