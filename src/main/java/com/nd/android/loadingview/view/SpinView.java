package com.nd.android.loadingview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.nd.android.loadingview.Helper;
import com.nd.android.loadingview.ProgressDialog;

/**
 * 旋转的菊花：12 条辐条，每帧转过一格
 */
public class SpinView extends View implements ProgressDialog.Indeterminate {

    private static final int SPOKES = 12;
    private static final int FRAME_TIME = 1000 / SPOKES;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mStep;
    private float mSpeed = 1f;
    private boolean mNeedToUpdate;

    private final Runnable mUpdater = new Runnable() {
        @Override
        public void run() {
            mStep = (mStep + 1) % SPOKES;
            invalidate();
            if (mNeedToUpdate) {
                postDelayed(this, (long) (FRAME_TIME / mSpeed));
            }
        }
    };

    public SpinView(Context context) {
        super(context);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(Helper.dpToPixel(3, context));
    }

    @Override
    public void setAnimationSpeed(float animationSpeed) {
        mSpeed = animationSpeed > 0 ? animationSpeed : 1f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Helper.dpToPixel(40, getContext());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(cx, cy) - mPaint.getStrokeWidth();
        float inner = outer / 2f;
        for (int i = 0; i < SPOKES; i++) {
            int age = (i - mStep + SPOKES) % SPOKES;
            mPaint.setAlpha(255 - age * 255 / SPOKES);
            canvas.save();
            canvas.rotate(i * 360f / SPOKES, cx, cy);
            canvas.drawLine(cx, cy - inner, cx, cy - outer, mPaint);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdate = true;
        post(mUpdater);
    }

    @Override
    protected void onDetachedFromWindow() {
        mNeedToUpdate = false;
        removeCallbacks(mUpdater);
        super.onDetachedFromWindow();
    }
}
