package com.nd.android.social.audiorecorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带环形进度的圆形按钮：背景由子类设置，进度沿边缘画出
 */
public class RoundProgressButton extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private long mMax = 100;
    private long mProgress;

    public RoundProgressButton(Context context) {
        this(context, null);
    }

    public RoundProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF38ADFF);
    }

    public synchronized void setMax(long max) {
        if (max <= 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        mMax = max;
        postInvalidate();
    }

    public synchronized long getMax() {
        return mMax;
    }

    /**
     * 进度超出 [0, max] 时取边界值
     */
    public synchronized void setProgress(long progress) {
        mProgress = Math.max(0, Math.min(progress, mMax));
        postInvalidate();
    }

    public synchronized long getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress <= 0) {
            return;
        }
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(mOval, -90, 360f * mProgress / mMax, false, mPaint);
    }
}
