package com.nd.sdp.android.ele.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个圆点，选中页的圆点用选中色；滑动时选中色随偏移移向下一个圆点
 */
public class PageIndicatorView extends View {

    private static final int DEFAULT_RADIUS_DP = 3;
    private static final int DEFAULT_PADDING_DP = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    private int mSelection;
    private float mOffset;
    private int mRadius;
    private int mPadding;
    private int mSelectedColor;
    private int mUnselectedColor;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EbIndicator);
        mCount = a.getInt(R.styleable.EbIndicator_piv_count, 0);
        mSelection = a.getInt(R.styleable.EbIndicator_piv_select, 0);
        mRadius = a.getDimensionPixelSize(R.styleable.EbIndicator_piv_radius, (int) (DEFAULT_RADIUS_DP * density));
        mPadding = a.getDimensionPixelSize(R.styleable.EbIndicator_piv_padding, (int) (DEFAULT_PADDING_DP * density));
        mSelectedColor = a.getColor(R.styleable.EbIndicator_piv_selectedColor, 0xFFFFFFFF);
        mUnselectedColor = a.getColor(R.styleable.EbIndicator_piv_unselectedColor, 0x66FFFFFF);
        a.recycle();
    }

    public void setCount(int count) {
        mCount = Math.max(count, 0);
        if (mSelection >= mCount) {
            mSelection = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public int getSelection() {
        return mSelection;
    }

    /**
     * 滑动中：position 页向 position + 1 页移动了 positionOffset
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position >= 0 && position < mCount) {
            mSelection = position;
            mOffset = positionOffset;
            invalidate();
        }
    }

    public void onPageSelected(int position) {
        if (position >= 0 && position < mCount) {
            mSelection = position;
            mOffset = 0;
            invalidate();
        }
    }

    public void onPageScrollStateChanged(int state) {
        // 状态变化不改变圆点，选中页由 onPageSelected 决定
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mCount * mRadius * 2 + Math.max(mCount - 1, 0) * mPadding + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contentWidth = mCount * mRadius * 2 + Math.max(mCount - 1, 0) * mPadding;
        float startX = (getWidth() - contentWidth) / 2f + mRadius;
        float y = getHeight() / 2f;
        float step = mRadius * 2 + mPadding;
        mPaint.setColor(mUnselectedColor);
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(startX + i * step, y, mRadius, mPaint);
        }
        if (mCount > 0) {
            mPaint.setColor(mSelectedColor);
            float offset = mSelection < mCount - 1 ? mOffset : 0;
            canvas.drawCircle(startX + (mSelection + offset) * step, y, mRadius, mPaint);
        }
    }
}
