package com.nd.android.pictureview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 看大图用的 ImageView：enable() 之后可双指缩放（1 到 4 倍）、放大后单指拖动；未 enable 时与普通 ImageView 相同
 */
public class PictureView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private ScaleGestureDetector mScaleDetector;
    private boolean mEnabled;
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;
    private boolean mMoved;

    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                mScale = target;
                mMoved = true;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * 打开缩放
     */
    public void enable() {
        mEnabled = true;
    }

    /**
     * 关闭缩放并还原
     */
    public void disable() {
        mEnabled = false;
        reset();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScale > 1f && event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    applyMatrix();
                    mMoved = true;
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一指后以剩下的手指位置为准继续拖动
                int remain = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(remain);
                mLastY = event.getY(remain);
                break;
            case MotionEvent.ACTION_UP:
                // 没有拖动、没有缩放时算一次点击
                if (!mMoved && !mScaleDetector.isInProgress()) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // 放大时不让 ViewPager 抢走横向拖动
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(mScale > 1f);
        }
        return true;
    }

    private void applyMatrix() {
        if (getScaleType() != ScaleType.MATRIX) {
            mMatrix.preConcat(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(mMatrix);
    }

    private void reset() {
        mScale = 1f;
        if (mMatrix != null) {
            mMatrix.reset();
        }
        setScaleType(ScaleType.FIT_CENTER);
    }
}
