/*
 * Draws a horizontal progress bar: the progress color fills the left part up to the current rate
 * and the background color fills the rest, optionally as a band narrower than the view. init reads
 * colors, maximum, starting progress, band height and a thumb drawable from XML attributes, and
 * setThumb turns the drawable into bitmap frames with per-frame durations. setProgressAnim
 * animates mProgress with a ValueAnimator that invalidates on each step. While it runs, onDraw
 * also paints the thumb at the progress edge, stepping frames by wall-clock time, using the size
 * recorded in onSizeChanged.
 */
package com.nd.ele.android.exp.pk.vp.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.pk.R;

/*
* pk中自定义进度条， 带动态图标
*
* 1. 不包含双方得分信息
*
* 采用了属性动画来模拟进度动画
* */
public class RollProgressBar extends View {

    private static final int DEFAULT_HEIGHT_DP = 35;

    private static final float DEFAULT_MAX_PROGRESS = 100F;

    private static final int DEFAULT_PROGRESS_COLOR = Color.GREEN;
    private static final int DEFAULT_BACKGROUND_COLOR = Color.GRAY;

    private static final String TAG = "RollProgressBar";

    // control
    private int mWidth;
    /**
     * Set with mWidth in onSizeChanged; both stay 0 before the first layout, so nothing visible is
     * drawn until then.
     */
    private int mHeight;
    private int mProgressHeight; // 进度条的高度，如果设置为非0，则最终按照设置的ProgressHeight来画，否则和控件一样高
    private float mProgress; // 进度值，范围为0-mMaxProgress
    private float mMaxProgress; // 最大进度值
    private boolean mThumbShowing; // 按钮显示状态

    // preview
    private int mProgressColor;
    private int mBackgroundColor;

    private Paint mThumbPaint; // 按钮（此自定义进度条中为动态图标）
    private Paint mProgressPaint;
    private Paint mBackgroundPaint;


    private int mDrawThumbIndex; // 当前绘制第几帧
    /**
     * Wall-clock time in milliseconds at which the current thumb frame started; starts at 0.
     */
    private long mDrawThumbTime;

    private Drawable mThumbDrawable;
    /**
     * Frames built from the thumb drawable by setThumb; null when no drawable was set or an
     * animation drawable has no frames.
     */
    private ThumbBitmapInfo[] mThumbBitmapInfos;
    /**
     * The running progress animation, kept so the next setProgressAnim call can cancel it.
     */
    private ValueAnimator mProgressAnimator;


    public RollProgressBar(Context context) {
        this(context, null);
    }

    public RollProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RollProgressBar);

        try {
            mProgressColor = typedArray.getColor(R.styleable.RollProgressBar_expRpbProgressColor, DEFAULT_PROGRESS_COLOR);
            mBackgroundColor = typedArray.getColor(R.styleable.RollProgressBar_expRpbBackgroundColor, DEFAULT_BACKGROUND_COLOR);
            mMaxProgress = typedArray.getFloat(R.styleable.RollProgressBar_expRpbMaxProgress, DEFAULT_MAX_PROGRESS);
            mProgress = typedArray.getFloat(R.styleable.RollProgressBar_expRpbProgress, 0);
            mProgressHeight = typedArray.getDimensionPixelSize(R.styleable.RollProgressBar_expRpbProgressHeight, 0);
            Drawable thumbDrawable = typedArray.getDrawable(R.styleable.RollProgressBar_expRpbThumb);
            setThumb(thumbDrawable);

            // A starting progress above the maximum is clamped to it; values below zero are kept
            // and only clamped when the rate is computed.
            if (mProgress > mMaxProgress) {
                mProgress = mMaxProgress;
            }

        } finally {
            typedArray.recycle();
        }

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(mBackgroundColor);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgressColor);

        mThumbPaint = new Paint();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ExpLog.d("#onMeasure()", "start");
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthTargetSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightTargetSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and UNSPECIFIED keep the spec's height; AT_MOST uses 35dp, raised to the thumb's
        // intrinsic width if that is larger, e.g. 70px at density 2, or 80px for an 80px-wide
        // thumb.
        switch (heightSpecMode) {
            case MeasureSpec.EXACTLY:
            case MeasureSpec.UNSPECIFIED:
                break;

            case MeasureSpec.AT_MOST:
                heightTargetSize = dp2px(DEFAULT_HEIGHT_DP);
                int thumbWidth = getThumbWidth();
                if (thumbWidth > heightTargetSize) {
                    heightTargetSize = thumbWidth;
                }
                break;

            default:
                heightTargetSize = 0;
                break;
        }

        setMeasuredDimension(widthTargetSize, heightTargetSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;
        ExpLog.d("#onSizeChanged()", "mWidth=" + mWidth + "; mHeight=" + mHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBackgroundAndProgress(canvas);

        if (mThumbShowing) {
            drawThumb(canvas);
        }
    }

    private void drawBackgroundAndProgress(Canvas canvas) {
        float progressRate = getProgressRate();
        // With a band height set, the bar is centered vertically: a 100px-high view with
        // mProgressHeight 20 draws from 40 to 60; otherwise it fills the full height.
        float top = mProgressHeight > 0 ? ((mHeight - mProgressHeight) / 2f) : 0;
        float bottom = mProgressHeight > 0 ? (mHeight - top) : mHeight;

        // Both rectangles meet at the progress edge, e.g. progress 30 of 100 on a 500px view
        // splits at x=150.
        canvas.drawRect(new RectF(progressRate * mWidth, top, mWidth, bottom), mBackgroundPaint);
        canvas.drawRect(new RectF(0, top, progressRate * mWidth, bottom), mProgressPaint);
    }

    /**
     * Draws the current thumb frame while its duration has not run out; once it has, this call
     * draws nothing, records the time and moves to the next frame, which appears on the following
     * draw. Frames only advance when the view redraws, which the animator's invalidate calls
     * drive.
     */
    private void drawThumb(Canvas canvas) {
        if (mThumbBitmapInfos == null || mThumbBitmapInfos.length <= 0) {
            ExpLog.w("#drawThumb()", "mThumbBitmapInfos is null or empty");
            return;
        }

        int len = mThumbBitmapInfos.length;
        // Wraps to the first frame after the last one.
        if (mDrawThumbIndex >= len) {
            mDrawThumbIndex = 0;
        }

        ThumbBitmapInfo thumbBitmapInfo = mThumbBitmapInfos[mDrawThumbIndex];

        if (thumbBitmapInfo == null) {
            ExpLog.e("#drawThumb()", "thumbBitmapInfo is null, invalid.");
            return;
        }

        long curTime = System.currentTimeMillis();
        if (curTime - mDrawThumbTime < thumbBitmapInfo.getDuration()) {
            Bitmap thumbBitmap = thumbBitmapInfo.getBitmap();

            if (thumbBitmap == null) {
                ExpLog.e("#drawThumb()", "thumbBitmap is null, invalid.");
                return;
            }

            // Centers the thumb horizontally on the progress edge and draws it from the top of the
            // view.
            float left = getProgressRate() * mWidth - (getThumbWidth() / 2);
            canvas.drawBitmap(thumbBitmap, left, 0, mThumbPaint);
        } else {
            // Because mDrawThumbTime starts at 0, the very first call lands here and only starts
            // the clock.
            mDrawThumbTime = curTime;
            mDrawThumbIndex++;
        }
    }


    /**
     * Animates progress linearly from its current value to the given one over durationMillis,
     * showing the thumb until the animation ends; targets outside 0 to the maximum are stored as
     * given but drawn clamped by getProgressRate.
     */
    public void setProgressAnim(float progress, int durationMillis) {
        if (mProgressAnimator != null) {
            // Cancelling fires the old animator's onAnimationEnd, which hides the thumb, so
            // mThumbShowing must be set to true after this, as it is below; the new animation
            // starts from wherever the old one stopped.
            mProgressAnimator.cancel();
        }
        LinearInterpolator interpolator = new LinearInterpolator();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(mProgress, progress);

        valueAnimator.setInterpolator(interpolator);
        valueAnimator.setDuration(durationMillis);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float curAnimatorFloatValue = (Float) animation.getAnimatedValue();
                mProgress = curAnimatorFloatValue;
                invalidate();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the thumb and redraws once more so its last frame is removed.
                mThumbShowing = false;
                invalidate();
            }
        });

        mThumbShowing = true;
        mProgressAnimator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * set drawable, 可能是一个AnimationDrawable对象(动画组件)，也可能是一个普通的Drawable对象(单一不变的图片)
     *
     * @param drawable
     */
    public void setThumb(Drawable drawable) {
        // A null drawable keeps any earlier frames, while getThumbWidth then returns 0.
        mThumbDrawable = drawable;

        if (drawable != null) {
            mThumbBitmapInfos = drawableToBitmapArray(drawable);
        }
    }

    /**
     * Returns progress as a fraction of the maximum clamped to 0..1, e.g. 150 of 100 gives 1 and
     * -10 gives 0.
     */
    private float getProgressRate() {
        float progressDegree = mProgress / mMaxProgress;

        if (progressDegree > 1) {
            progressDegree = 1;
        } else if (progressDegree < 0) {
            progressDegree = 0;
        }

        return progressDegree;
    }

    // 注意，此方法只能处理Drawable是BitmapDrawable、NinePatchDrawable、AnimationDrawable的情况，LayerDrawable需要额外处理
    private ThumbBitmapInfo[] drawableToBitmapArray(Drawable drawable) {
        ThumbBitmapInfo[] thumbBitmapInfos;

        // Each animation frame keeps its own duration in milliseconds; zero frames yields null,
        // which drawThumb reports and skips.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            int numberOfFrames = animationDrawable.getNumberOfFrames();
            if (numberOfFrames <= 0) {
                ExpLog.e("#drawableToBitmapArray()", "number of frames size<=0 invalid.");
                return null;
            }

            thumbBitmapInfos = new ThumbBitmapInfo[numberOfFrames];

            for (int i = 0; i < numberOfFrames; i++) {
                Drawable frame = animationDrawable.getFrame(i); // 按序取得每一帧

                int duration = animationDrawable.getDuration(i);

                thumbBitmapInfos[i] = new ThumbBitmapInfo(drawableToBitmap(frame), duration);
            }
        } else {
            // A plain drawable becomes a single frame with the longest possible duration.
            thumbBitmapInfos = new ThumbBitmapInfo[] { new ThumbBitmapInfo(drawableToBitmap(drawable), Integer.MAX_VALUE) };
        }

        return thumbBitmapInfos;
    }

    private int getThumbWidth() {
        return mThumbDrawable == null ? 0 : mThumbDrawable.getIntrinsicWidth();
    }


    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        // The bitmap takes the drawable's intrinsic size, so the drawable must report a positive
        // width and height for createBitmap to accept it.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Keeps an alpha channel only when the drawable is not fully opaque; opaque drawables use
        // the smaller 16-bit RGB_565 format.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;

        bitmap = Bitmap.createBitmap(width, height, config);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Converts dp to pixels by the screen density, truncating: 35dp at density 1.5 gives 52.
     */
    private int dp2px(int dp) {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return (int) (dp * dm.density);
    }


    /**
     * One thumb frame: its bitmap and how many milliseconds it stays on screen before drawThumb
     * moves on.
     */
    private class ThumbBitmapInfo {
        private Bitmap bitmap;
        private int duration;

        private ThumbBitmapInfo(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        private ThumbBitmapInfo(Bitmap bitmap, int duration) {
            this.bitmap = bitmap;
            this.duration = duration;
        }

        private Bitmap getBitmap() {
            return bitmap;
        }

        private int getDuration() {
            return duration;
        }
    }
}
