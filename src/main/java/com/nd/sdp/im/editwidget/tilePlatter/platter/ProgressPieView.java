package com.nd.sdp.im.editwidget.tilePlatter.platter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 饼状进度：灰色底圆上按进度画出白色扇形
 */
public class ProgressPieView extends View {

    private static final int MAX = 100;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress = 0;

    public ProgressPieView(Context context) {
        this(context, null);
    }

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint.setColor(Color.argb(0x80, 0, 0, 0));
        mProgressPaint.setColor(Color.WHITE);
    }

    public int getMax() {
        return MAX;
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * 进度 0~getMax()，超出范围的取边界值
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    /**
     * 把视图设为边长 size 像素的正方形
     */
    public void setViewSize(int size) {
        android.view.ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        canvas.drawOval(mRect, mBackgroundPaint);
        canvas.drawArc(mRect, -90, 360f * mProgress / MAX, true, mProgressPaint);
    }
}
