/*
 * Draws a circular progress ring around a play icon placed at the start edge. setProgress stores a
 * percent and invalidates. onDraw then paints a full ring, in the background color when the
 * percent is above zero or in the disabled color otherwise, and swaps the icon between blue and
 * gray to match. Finally it overlays a foreground arc whose sweep is proportional to the percent,
 * starting at the top and running clockwise.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.hy.android.refactor.elearning.template.R;

public class RingPlayProgressBar extends RelativeLayout {
    private Paint mPaint;

    private RectF rectF;
    /**
     * Progress in percent, where 0 to 100 maps to a sweep of 0 to 360 degrees.
     */
    private int mPercent;
    private int mFgColor;
    private int mBgColor;
    private int mUnableColor;

    /**
     * Start margin of the play icon in pixels; it defaults to 34 px when the attribute is absent.
     */
    private int mMargin;
    private ImageView imageView;
    /**
     * Stroke width in pixels (default 2 px). It also serves as the ring's inset from each edge.
     */
    private int mWidth;

    public RingPlayProgressBar(Context context) {
        this(context, null);
    }

    public RingPlayProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingPlayProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public RingPlayProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VtNewRingPlayProgressBar, defStyleAttr, defStyleRes);
        mFgColor = attributes.getColor(R.styleable.VtNewRingPlayProgressBar_VtNewrppb_fgColor, getResources().getColor(R.color.ele_vtnew_gray_bbb));
        mBgColor = attributes.getColor(R.styleable.VtNewRingPlayProgressBar_VtNewrppb_bgColor, getResources().getColor(R.color.ele_vtnew_color14));
        mUnableColor = attributes.getColor(R.styleable.VtNewRingPlayProgressBar_VtNewrppb_unableColor, getResources().getColor(R.color.ele_vtnew_color9));
        // The defaults here are raw pixel values, not dp.
        mMargin = attributes.getDimensionPixelSize(R.styleable.VtNewRingPlayProgressBar_VtNewrppb_ic_margin, 34);
        mWidth = attributes.getDimensionPixelSize(R.styleable.VtNewRingPlayProgressBar_VtNewrppb_strokeWidth, 2);
        attributes.recycle();

        imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ele_vtnew_ic_play_gray);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The icon is centered vertically and offset from the start edge by mMargin. Both
        // leftMargin and the start margin are set, so the offset applies whichever one the layout
        // resolves.
        layoutParams.addRule(CENTER_VERTICAL);
        layoutParams.leftMargin = mMargin;
        layoutParams.setMarginStart(mMargin);
        addView(imageView, layoutParams);
    }

    public void setProgress(int progress) {
        mPercent = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == mPaint) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFilterBitmap(true);
            mPaint.setStrokeWidth(mWidth);
        }

        if (null == rectF) {
            // Computed once from the view size at the first draw and reused on every later draw.
            rectF = new RectF(mWidth, mWidth, getWidth() - mWidth, getHeight() - mWidth);
        }

        // Zero or less counts as not started, which selects the gray icon and the disabled ring
        // color.
        if (mPercent > 0) {
            imageView.setImageResource(R.drawable.ele_vtnew_ic_play_blue);
            mPaint.setColor(mBgColor);
            canvas.drawArc(rectF, -90, 360, false, mPaint);
        } else {
            imageView.setImageResource(R.drawable.ele_vtnew_ic_play_gray);
            mPaint.setColor(mUnableColor);
            canvas.drawArc(rectF, -90, 360, false, mPaint);
        }

        mPaint.setColor(mFgColor);
        // Uses integer math: 25 percent gives 25*360/100 = 90 degrees, drawn clockwise from -90
        // (the top).
        canvas.drawArc(rectF, -90, mPercent * 360 / 100, false, mPaint);
    }
}
