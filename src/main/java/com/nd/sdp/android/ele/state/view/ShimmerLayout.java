package com.nd.sdp.android.ele.state.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container that sweeps a light band (the shimmer) over its children while loading.
 * The band is a linear gradient of the shimmer colour, maskWidth wide (a fraction of the width),
 * tilted by the shimmer angle, moving across in the animation duration (back again when reversed).
 */
public class ShimmerLayout extends FrameLayout {

    private static final int DEFAULT_DURATION = 1500;

    private int mShimmerAngle = 20;
    private int mShimmerAnimationDuration = DEFAULT_DURATION;
    private int mShimmerColor = Color.argb(0x66, 0xFF, 0xFF, 0xFF);
    private float mMaskWidth = 0.5f;
    private float mGradientCenterColorWidth = 0.1f;
    private boolean mAnimationReversed;

    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mOffset;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setShimmerAngle(int angle) {
        mShimmerAngle = angle;
    }

    public void setShimmerAnimationDuration(int duration) {
        mShimmerAnimationDuration = duration > 0 ? duration : DEFAULT_DURATION;
    }

    public void setShimmerColor(int color) {
        mShimmerColor = color;
    }

    public void setMaskWidth(float maskWidth) {
        mMaskWidth = maskWidth;
    }

    public void setGradientCenterColorWidth(float gradientCenterColorWidth) {
        mGradientCenterColorWidth = gradientCenterColorWidth;
    }

    public void setAnimationReversed(boolean animationReversed) {
        mAnimationReversed = animationReversed;
    }

    public boolean isShimmering() {
        return mAnimator != null && mAnimator.isStarted();
    }

    public void startShimmerAnimation() {
        stopShimmerAnimation();
        mAnimator = mAnimationReversed ? ValueAnimator.ofFloat(1f, -mMaskWidth) : ValueAnimator.ofFloat(-mMaskWidth, 1f);
        mAnimator.setDuration(mShimmerAnimationDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopShimmerAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!isShimmering() || getWidth() == 0) {
            return;
        }
        float width = getWidth() * mMaskWidth;
        float left = getWidth() * mOffset;
        float edge = (1f - mGradientCenterColorWidth) / 2f;
        int clear = mShimmerColor & 0x00FFFFFF;
        mMaskPaint.setShader(new LinearGradient(left, 0, left + width, 0,
                new int[]{clear, mShimmerColor, mShimmerColor, clear},
                new float[]{0f, edge, 1f - edge, 1f}, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.rotate(mShimmerAngle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawRect(-getWidth(), -getHeight(), getWidth() * 2f, getHeight() * 2f, mMaskPaint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
