/*
 * Draws a rounded outline and a filled bar whose length is currentCount divided by maxCount of the
 * inner width. onMeasure records the size that onDraw uses, and setCurrentCount clamps the value
 * to the maximum and redraws.
 */
package com.nd.sdp.android.dm.ext.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 进度条
 */

public class ExtDownloadProgressBar extends View {
    private static final int PROGRESS_BAR_COLOR_BLUE = 0xff;
    private static final int PROGRESS_BAR_COLOR_GREEN = 0x90;

    /**
     * Set this with setMaxCount before calling setCurrentCount, because the current value is
     * clamped against whatever maximum is stored at that moment.
     */
    private float maxCount;// 最大值
    private float currentCount;// 当前值
    private int mWidth;
    private int mHeight;

    public ExtDownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExtDownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtDownloadProgressBar(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(0, PROGRESS_BAR_COLOR_GREEN, PROGRESS_BAR_COLOR_BLUE));

        // Half the height gives fully rounded ends: with mHeight 30 the radius is 14, and the
        // outline is inset 2 px on every side.
        int rRadius = (mHeight - 2) / 2; // 矩形圆角半径
        RectF r2 = new RectF(2, 2, mWidth - 2, mHeight - 2); // 矩形区域
        paint.setStrokeWidth(2);
        canvas.drawRoundRect(r2, rRadius, rRadius, paint);
        // 绘制内部矩形区域
        paint.setStyle(Paint.Style.FILL);
        // The fill starts 2 dp plus 2 px in; at density 2 that is 4 + 2 = 6, which gives a corner
        // radius of (30 - 6) / 2 = 12.
        int sqLeft = dipToPx(2) + 2; // 内部矩形左边位置
        int sqRaduis = (mHeight - sqLeft) / 2;
        // For width 200, current 50 and max 100, the right edge is 0.5 * (200 - 6) = 97.
        double sqRight = ((double) currentCount / maxCount) * (mWidth - sqLeft); // 内部矩形右边位置
        RectF r1 = new RectF(sqLeft, sqLeft, (float) sqRight, mHeight - sqLeft); // 内部矩形区域
        canvas.drawRoundRect(r1, sqRaduis, sqRaduis, paint); // 绘制内部圆角矩形
    }

    private int dipToPx(int value) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, away from zero: 2 dp at density 1.5 is 3.0 + 0.5, which
        // truncates to 3.
        return (int) ((double) value * scale + (value >= 0 ? 0.5 : -0.5));
    }

    public void setMaxCount(float max) {
        maxCount = max;
    }

    public void setCurrentCount(float currentC) {
        // Setting the maximum alone does not call invalidate; only this setter triggers a redraw.
        currentCount = currentC > maxCount ? maxCount : currentC;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }

        // An unconstrained or at-most height uses a fixed 15 dp (30 px at density 2), and an
        // unspecified width measures as 0.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(15);
        } else {
            mHeight = heightSize;
        }
        //记录大小
        setMeasuredDimension(mWidth, mHeight);
    }
}
