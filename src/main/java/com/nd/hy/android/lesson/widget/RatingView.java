package com.nd.hy.android.lesson.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 星级评分：five stars in a row, the first {@code rating} of them filled.
 */
public class RatingView extends View {

    private static final int MAX = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mRating;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values outside 0-5 are clamped.
     */
    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(MAX, rating));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() / (float) MAX, getHeight());
        for (int i = 0; i < MAX; i++) {
            mPaint.setColor(i < mRating ? Color.rgb(0xFF, 0xB4, 0x00) : Color.LTGRAY);
            drawStar(canvas, size * i + size / 2, getHeight() / 2f, size / 2);
        }
    }

    private void drawStar(Canvas canvas, float cx, float cy, float radius) {
        mPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : radius * 0.4f;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
