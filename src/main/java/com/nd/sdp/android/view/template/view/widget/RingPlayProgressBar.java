/*
 * Draws a circular progress ring around a play icon. The constructors funnel into init, which
 * reads colors, stroke width and icon margin from the VtRingPlayProgressBar attributes and adds
 * the icon as a child ImageView. setProgress stores a percent and invalidates; onDraw then draws a
 * full base ring, colored and icon-swapped by whether the percent is above zero, followed by the
 * progress arc in the foreground color.
 */
package com.nd.sdp.android.view.template.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.sdp.android.view.template.R;

public class RingPlayProgressBar extends RelativeLayout {

    /**
     * 空白部分颜色
     */
    private int mBgColor;
    /**
     * 进度条颜色
     */
    private int mFgColor;

    /**
     * 不可学时的颜色
     */
    private int mUnableColor;
    /**
     * 笔触宽度
     */
    private int mWidth;
    /**
     * Created lazily on the first onDraw and reused; its stroke width is fixed to mWidth at that
     * time.
     */
    private Paint mPaint;
    /**
     * 绘制进度
     */
    private int mPercent;
    /**
     * 绘制范围
     */
    private RectF rectF;

    /**
     * 播放图标距离左侧距离
     */
    private int mMargin;

    private ImageView imageView;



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
        // Attributes not set in XML fall back to color resources, 34 px for the icon margin and 2
        // px for the stroke width.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VtRingPlayProgressBar, defStyleAttr, defStyleRes);
        mFgColor = typedArray.getColor(R.styleable.VtRingPlayProgressBar_vtrppb_fgColor, getResources().getColor(R.color.ele_vt_gray_bbb));
        mBgColor = typedArray.getColor(R.styleable.VtRingPlayProgressBar_vtrppb_bgColor, getResources().getColor(R.color.ele_vt_color14));
        mUnableColor = typedArray.getColor(R.styleable.VtRingPlayProgressBar_vtrppb_unableColor, getResources().getColor(R.color.ele_vt_color9));
        mMargin = typedArray.getDimensionPixelSize(R.styleable.VtRingPlayProgressBar_vtrppb_ic_margin, 34);
        mWidth = typedArray.getDimensionPixelSize(R.styleable.VtRingPlayProgressBar_vtrppb_strokeWidth, 2);
        typedArray.recycle();

        imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ele_vt_ic_play_gray);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The icon is vertically centered and offset from the left edge by mMargin.
        lp.addRule(CENTER_VERTICAL);
        lp.leftMargin = mMargin;
        addView(imageView, lp);
    }


    public void setProgress(int percent) {
        this.mPercent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPaint == null) {
            mPaint = new Paint();
            //抗锯齿
            mPaint.setAntiAlias(true);
            //设置空心
            mPaint.setStyle(Paint.Style.STROKE);
            //为Paint 设置为滤过滤位图的标志
            mPaint.setFilterBitmap(true);
            mPaint.setStrokeWidth(mWidth);
        }
        // The rect is inset by one stroke width and built on the first draw from the size at that
        // moment; later draws reuse it.
        if (rectF == null) {
            //为绘制范围设置边距 -1个笔触的宽度
            rectF = new RectF(mWidth, mWidth, getWidth() - mWidth, getHeight() - mWidth);
        }
        // A percent above zero gets the blue icon and mBgColor for the full ring; zero or negative
        // gets the gray icon and mUnableColor.
        if (mPercent > 0) {
            imageView.setImageResource(R.drawable.ele_vt_ic_play_blue);
            mPaint.setColor(mBgColor);
            canvas.drawArc(rectF, -90, 360, false, mPaint);
        } else {
            imageView.setImageResource(R.drawable.ele_vt_ic_play_gray);
            mPaint.setColor(mUnableColor);
            canvas.drawArc(rectF, -90, 360, false, mPaint);
        }
        // The sweep uses integer math: 37 percent gives 37 * 360 / 100 = 133 degrees, drawn
        // clockwise from the top at -90.
        mPaint.setColor(mFgColor);
        //从-90度角开始画弧线
        canvas.drawArc(rectF, -90, mPercent * 360 / 100, false, mPaint);

    }
}
