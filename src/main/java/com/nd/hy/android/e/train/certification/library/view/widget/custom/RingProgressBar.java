/*
 * Draws a circular progress ring behind centered text and animates it toward a target percentage.
 * Attributes are read first and the text children are built after, so sizes, colors and labels
 * from XML are ready when those views are created. setPerCent and setProgress set the target. A
 * posted runnable then steps the drawn percentage toward it every 30 ms, updating the percent text
 * and redrawing, and clears isPlaying when it arrives. onDraw paints a full background ring and
 * then a foreground arc from the top whose sweep follows the drawn percentage.
 */
package com.nd.hy.android.e.train.certification.library.view.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nd.hy.android.e.train.certification.brary.R;

import java.math.BigDecimal;

/**
 * 进度条
 */
public class RingProgressBar extends RelativeLayout {
    private static final int DEFAULT_FG_COLOR = 0xFFFFB819;
    private static final int DEFAULT_BG_COLOR = 0x4DD9D9D9;
    private int mPerCentTextColor;
    private float mPerCentTextSize;
    /**
     * Both sizes are passed to setTextSize without a unit, so they are read as sp. The percent
     * text size, by contrast, is set in pixels.
     */
    private float mProgressValueTextSize = 37;
    private float mProgressLabelTextSize = 11;
    private float strokeWidth;//进度条进度的宽度
    private float bgWidth; //进度条背景的宽度
    private int mFgColor; //进度颜色
    private int mBgColor;//背景颜色
    private String mPercentLabel;//当前进度标签
    private String mPercentTotalLabel;//总进度标签
    private boolean isPlaying; //是否是在动画播放状态中
    private boolean isShowTxtAnim;//文本是否显示刷新动画
    private boolean showPercent = false;
    private boolean onlyShowCurrentProgress = false;
    private Paint mPaint;
    /**
     * The target and the drawn value differ only while the animation runs, and the ring is drawn
     * from the drawn value.
     */
    private int mPerCent;//要到达的百分比
    private int mDrawPerCent;//当前绘制的百分比
    private TextView mTvPerCent;
    private TextView txtProgressValue;
    private TextView txtProgressLabel;
    private TextView txtTotalProgressValue;
    private TextView txtTotalProgressLabel;

    private LinearLayout percentLayoutView;
    private LinearLayout  innerTextLayout;


    public RingProgressBar(Context context) {
        this(context, null, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);//调用后，才会走onDraw方法

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        // Must run before initView, which reads the sizes, colors and labels set here.
        setTypedArray(typedArray);
        initView(context);
    }


    protected void initView(Context context) {
        // One params object is shared by both text layouts, centering each one in this view.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(params);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);

        mTvPerCent = new TextView(context);
        mTvPerCent.setLayoutParams(getDefaultLayoutParams());
        // Uses the pixel unit because the size comes from getDimension, which already converts to
        // pixels.
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPerCentTextSize);
        mTvPerCent.setTextColor(mPerCentTextColor);
        percentLayoutView.addView(mTvPerCent);
        addView(percentLayoutView);

        innerTextLayout = new LinearLayout(context);
        innerTextLayout.setLayoutParams(params);
        innerTextLayout.setOrientation(LinearLayout.VERTICAL);


        txtProgressValue = new TextView(context);
        txtProgressValue.setTextSize(mProgressValueTextSize);
        txtProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressValue);

        txtProgressLabel = new TextView(context);
        txtProgressLabel.setText(mPercentLabel);
        txtProgressLabel.setTextSize(mProgressLabelTextSize);
        txtProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressLabel.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressLabel);

        txtTotalProgressValue = new TextView(context);
        txtTotalProgressValue.setTextSize(mProgressValueTextSize);
        txtTotalProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtTotalProgressValue);

        txtTotalProgressLabel = new TextView(context);
        txtTotalProgressLabel.setText(mPercentTotalLabel);
        txtTotalProgressLabel.setTextSize(mProgressLabelTextSize);
        txtTotalProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressLabel.setLayoutParams(getDefaultLayoutParams());

        LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The total label is added directly to this view, centered horizontally, not placed inside
        // innerTextLayout.
        params2.addRule(CENTER_HORIZONTAL, 1);
        addView(txtTotalProgressLabel,params2);


    }

    private void setTypedArray(TypedArray typedArray) {
        mFgColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_fgColor, DEFAULT_FG_COLOR);
        mBgColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_bgColor, DEFAULT_BG_COLOR);
        // Both widths default to 5 pixels, because bgWidth falls back to strokeWidth.
        strokeWidth = typedArray.getDimension(R.styleable.RingProgressBar_rpb_strokeWidth, 5);
        bgWidth = typedArray.getDimension(R.styleable.RingProgressBar_rpb_bgWidth, strokeWidth);
        showPercent = typedArray.getBoolean(R.styleable.RingProgressBar_rpb_showPercent, true);
        mPerCentTextSize = typedArray.getDimension(R.styleable.RingProgressBar_rpb_perTextSize, 10);
        mPerCentTextColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_perTextColor, mFgColor);
        mPercentLabel = typedArray.getString(R.styleable.RingProgressBar_rpb_percent_label);
        mPercentTotalLabel = typedArray.getString(R.styleable.RingProgressBar_rpb_percent_total_label);
        isShowTxtAnim = typedArray.getBoolean(R.styleable.RingProgressBar_rpb_showTxtAnim, true); //是否显示文本刷新动画
        // The XML value goes through setPerCent, which posts the animation runnable. Posting
        // defers the run until after initView has created mTvPerCent, which the runnable writes
        // to.
        setPerCent(typedArray.getInteger(R.styleable.RingProgressBar_rpb_per, 0));
        typedArray.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;

        // The two text blocks are shown one at a time: the percent text when true, the
        // value-and-label block when false.
        percentLayoutView.setVisibility(showPercent?VISIBLE:GONE);
        innerTextLayout.setVisibility(showPercent?GONE:VISIBLE);
    }

    public void setOnlyShowCurrentProgress(boolean onlyShowCurrentProgress){
        this.onlyShowCurrentProgress = onlyShowCurrentProgress;

        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress?GONE:VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress?GONE:VISIBLE);
    }

    public boolean isOnlyShowCurrentProgress() {
        return onlyShowCurrentProgress;
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    private void setPerText(int per) {
        if (!showPercent) {//进度条内不显示百分比
            return;
        }
        String percent = per + "%";
        // For example, 45 gives "45%" and num is 2, so the span covers "45" and the digits draw at
        // twice the size of the percent sign. 33 is the exclusive-exclusive span flag.
        Spannable spannable = new Spannable.Factory().newSpannable(percent);
        int num = percent.length() - 1;
        spannable.setSpan(new RelativeSizeSpan(2), 0, num, 33);//设置百分数值的大小
        mTvPerCent.setText(spannable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is created once and reused. Each ring sets its own width and color before
        // drawing.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFilterBitmap(true);
        }
        drawSectorProgressBar(canvas, mPaint);
        super.onDraw(canvas);
    }

    /**
     * 绘制进度圆环
     *
     * @param canvas
     * @param paint
     */
    private void drawSectorProgressBar(@NonNull Canvas canvas, @NonNull Paint paint) {
        float offsetBg = bgWidth;
        // When the background is thinner than the foreground, its inset grows by half the
        // difference. For example, bgWidth 4 and strokeWidth 10 give an inset of 7.
        if (offsetBg < strokeWidth) {
            offsetBg = offsetBg + (strokeWidth - offsetBg) / 2;
        }
        // The insets pull the arc inside the view. A stroke is centered on the arc's bounds, so
        // with no inset half of it would be clipped.
        RectF rectFBg = new RectF(offsetBg, offsetBg, getWidth() - offsetBg, getHeight() - offsetBg);
        paint.setStrokeWidth(bgWidth);
        paint.setColor(mBgColor);
        //绘制进度条背景
        drawCornerArc(rectFBg, -90, 360, canvas, paint);

        RectF rectF = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        // -90 degrees starts the arc at the top. The sweep uses integer math, so 37 percent gives
        // 13320 / 100 = 133 degrees.
        paint.setColor(mFgColor);
        //绘制进度条
        drawCornerArc(rectF, -90, mDrawPerCent * 360 / 100, canvas, paint);
    }

    /**
     * 绘制圆弧
     *
     * @param rectF
     */
    private void drawCornerArc(RectF rectF, float start, float end, Canvas canvas, Paint paint) {
        // The third value is a sweep angle, not an end angle, and useCenter false draws only the
        // arc outline.
        canvas.drawArc(rectF, start, end, false, paint);
    }

    /**
     * 设置进度要到达的百分比
     *
     * @param perCent 设置百分比
     */
    public void setPerCent(int perCent) {
        mPerCent = perCent;
        // isPlaying keeps a second runnable from being posted while one is still stepping.
        if (!isPlaying) {//没有播放状态就开始播放
            isPlaying = true;
            // The runnable runs on the UI thread after the current work, so repeated calls made
            // before it runs only update mPerCent.
            post(mDrawRunnable);
        }
    }

    public void setProgress(float currentProgress, float totalProgress) {
        txtProgressValue.setText(getFloatDec(currentProgress));
        txtTotalProgressValue.setText(getFloatDec(totalProgress));
        // Truncates, e.g. 3 of 8 gives 37. A total of 0 gives 0 percent.
        int percentage = totalProgress == 0 ? 0 : (int) (currentProgress * 100 / totalProgress);
        setPerCent(percentage);
    }


    private final Runnable mDrawRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDrawPerCent < mPerCent) {
                // The shift binds looser than the minus, so the step is one eighth of the gap plus
                // one. From 0 toward 80 the drawn value goes 11, 20, 28 and so on, slowing near
                // the target, and the clamp below stops any overshoot.
                mDrawPerCent += (mPerCent - mDrawPerCent >> 3) + 1;
                if (mDrawPerCent > mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            } else if (mDrawPerCent > mPerCent) {
                mDrawPerCent -= (mDrawPerCent - mPerCent >> 3) + 1;
                if (mDrawPerCent < mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            }
            // With text animation off, the text jumps straight to the target while the ring still
            // moves.
            setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);
            invalidate();
            if (mDrawPerCent != mPerCent) {//播放到目标百分比就取消播放状态
                // Reschedules itself every 30 ms until the drawn value equals the target. It then
                // clears isPlaying, so the next setPerCent posts a fresh run.
                postDelayed(this, 30);
            } else {
                isPlaying = false;
            }
        }
    };


    /**
     * 设置百分比字体大小
     *
     * @param resId
     */
    public void setPerCentTextSize(int resId) {
        // resId must be a dimension resource; the size is applied in pixels.
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(resId));
    }

    /**
     * 设置填充颜色
     *
     * @param resId
     */
    public void setFgColor(int resId) {
        // resId must be a color resource. No redraw is requested, so the new color appears at the
        // next draw.
        mFgColor = getResources().getColor(resId);
    }

    /**
     * 保留两位小数，整数值时去掉字符串中的.0
     *
     * @param f 当前的float值
     */
    public static String getFloatDec(float f) {
        // Rounds half up to two places: 2.456 gives 2.46 and 3.0 stays 3.0. new BigDecimal(float)
        // starts from the float's exact binary value.
        float one = new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();

        // Whole values drop the ".0": 3.0 gives "3", while 2.46 gives "2.46".
        if (isDec(one)) {
            return String.valueOf((int) one);
        }
        return String.valueOf(one);
    }


    private static boolean isDec(float f) {
        // One truncates and then scales, the other scales and then truncates. They match when the
        // fraction is under one hundredth: 3.0 gives 300 and 300, but 3.25 gives 300 and 325.
        int one = (int) f * 100;
        int two = (int) (f * 100);
        return one == two;
    }
}
