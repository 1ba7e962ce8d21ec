/*
 * Draws a circular progress ring behind centered text, and animates the drawn value toward a
 * target percent. XML attributes are read first into colors, stroke width, text settings and a
 * starting percent. Child views are then built: a percent label, a column of current and total
 * values with captions, and a total caption at the top. setPerCent or setProgress sets the target,
 * and a posted runnable steps mDrawPerCent toward it every 30 ms. Each step refreshes the percent
 * text and calls invalidate, so onDraw repaints the background circle and the foreground arc.
 */
package com.nd.hy.android.elearning.mystudy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.elearning.mystudy.R;

import java.math.BigDecimal;

/**
 * 环形进度
 */
public class RingProgressBar extends RelativeLayout {
    private int mPerCent; // 进度
    /**
     * Moves toward mPerCent by one step per mDrawRunnable tick. onDraw sweeps the arc from this
     * value, not from the target.
     */
    private int mDrawPerCent; // 当前绘制的进度
    private float strokeWidth; // 宽度
    private int mBgColor; // 底背景
    private int mFgColor; // 环形

    private final static int DEFAULT_BG_COLOR = 0xFFFFFFFF;
    private final static int DEFAULT_FG_COLOR = 0xFFFFB819;

    private int mPerCentTextColor;
    private float mPerCentTextSize;
    private Paint mPaint;
    private TextView mTvPerCent;
    private LinearLayout percentLayoutView;
    /**
     * The XML attribute defaults to true and overwrites this starting false in setTypedArray. It
     * picks which of the two centered text groups is visible.
     */
    private boolean showPercent = false;//是否显示百分比

    /**
     * 当前进度
     */
    private TextView txtProgressValue;

    /**
     * 当前进度的标题
     */
    private TextView txtProgressLabel;

    /**
     * 当前进度的标题
     */
    private String mPercentLabel;

    /**
     * 总进度的标题描述
     */
    private String mPercentTotalLabel;

    /**
     * 总进度的标题
     */
    private TextView txtTotalProgressLabel;
    /**
     * 总进度
     */
    private TextView txtTotalProgressValue;

    /**
     * 在圆环中的LinearLayout
     */
    private LinearLayout innerTextLayout;

    /**
     * 进度数值字体大小
     */
    private float mProgressValueTextSize = 37;
    /**
     * 进度标题字体大小
     */
    private float mProgressLabelTextSize = 11;

    /**
     * When true, the total value and the total caption are hidden, which leaves only the current
     * value and its caption.
     */
    private boolean onlyShowCurrentProgress = false;

    /**
     * When true, the percent text counts along with the animation. When false, it shows the target
     * from the first tick.
     */
    private boolean isShowTxtAnim;

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so without this call the ring would never be
        // painted.
        this.setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        // Attributes must be read before initView, because initView uses the text size, colors,
        // labels and showPercent set here.
        setTypedArray(typedArray);
        initView(context);
    }

    public RingProgressBar(Context context) {
        this(context, null, 0);
    }

    protected void initView(Context context) {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both text groups share these params, so they sit at the same center point, and
        // setShowPercent shows only one of them.
        params.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);

        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(params);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);

        mTvPerCent = new TextView(context);
        mTvPerCent.setLayoutParams(getDefaultLayoutParams());
        // The size is in pixels, as returned by getDimension. The value and caption views below
        // use setTextSize(float), which takes scaled pixels.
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
        // Only the value column follows showPercent here. percentLayoutView starts visible and is
        // switched only by setShowPercent.
        innerTextLayout.setVisibility(showPercent ? GONE : VISIBLE);
        addView(innerTextLayout);

        txtTotalProgressLabel = new TextView(context);
        txtTotalProgressLabel.setText(mPercentTotalLabel);
        txtTotalProgressLabel.setTextSize(mProgressLabelTextSize);
        txtTotalProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressLabel.setLayoutParams(getDefaultLayoutParams());
        // The total caption is added straight to this RelativeLayout, centered horizontally at the
        // top, not inside the centered column.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.addRule(CENTER_HORIZONTAL, 1);
        addView(txtTotalProgressLabel, params2);
    }

    private void setTypedArray(TypedArray typedArray) {
        mFgColor = typedArray.getColor(R.styleable.RingProgressBar_ele_mystudy_rpb_fgColor, DEFAULT_FG_COLOR);
        mBgColor = typedArray.getColor(R.styleable.RingProgressBar_ele_mystudy_rpb_bgColor, DEFAULT_BG_COLOR);
        strokeWidth = typedArray.getDimension(R.styleable.RingProgressBar_ele_mystudy_rpb_strokeWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        showPercent = typedArray.getBoolean(R.styleable.RingProgressBar_ele_mystudy_rpb_showPercent, true);
        // The fallback of 10 is taken as raw pixels.
        mPerCentTextSize = typedArray.getDimension(R.styleable.RingProgressBar_ele_mystudy_rpb_perTextSize, 10);
        mPerCentTextColor = typedArray.getColor(R.styleable.RingProgressBar_ele_mystudy_rpb_perTextColor, mFgColor);
        mPercentLabel = typedArray.getString(R.styleable.RingProgressBar_ele_mystudy_rpb_percent_label);
        mPercentTotalLabel = typedArray.getString(R.styleable.RingProgressBar_ele_mystudy_rpb_percent_total_label);
        isShowTxtAnim = typedArray.getBoolean(R.styleable.RingProgressBar_ele_mystudy_rpb_showTxtAnim, true);
        // This posts the animation runnable, which runs later, after initView has created
        // mTvPerCent for setPerText to use.
        setPerCent(typedArray.getInteger(R.styleable.RingProgressBar_ele_mystudy_rpb_per, 0));
        typedArray.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
        percentLayoutView.setVisibility(showPercent ? VISIBLE : GONE);
        innerTextLayout.setVisibility(showPercent ? GONE : VISIBLE);
    }

    public void setOnlyShowCurrentProgress(boolean onlyShowCurrentProgress) {
        this.onlyShowCurrentProgress = onlyShowCurrentProgress;
        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
    }

    public boolean isOnlyShowCurrentProgress() {
        return onlyShowCurrentProgress;
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    /**
     * Makes the number twice the size of the percent sign. For 45 the text is "45%", index is 2,
     * and the span covers "45". When the percent label is hidden nothing is updated, so the text
     * keeps its last value.
     */
    private void setPerText(int perCent) {
        if (!showPercent) {
            return;
        }
        String perText = perCent + "%";
        Spannable sb = new Spannable.Factory().newSpannable(perText);
        int index = perText.length() - 1;
        CharacterStyle cs1 = new RelativeSizeSpan(2f);
        sb.setSpan(cs1, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPerCent.setText(sb);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is created on the first draw and then reused. Its color and width are reset on
        // every draw.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFilterBitmap(true);
        }
        // The ring is painted in onDraw, which runs before the children are drawn, so the text
        // views appear on top of it.
        drawSectorProgressBar(canvas, mPaint);
        super.onDraw(canvas);
    }

    /**
     * 扇形进度条
     */
    private void drawSectorProgressBar(Canvas canvas, Paint mPaint) {
        // Integer math truncates: 45 percent gives 45*360/100 = 162 degrees, and 1 percent gives
        // 3.
        int curAngle = mDrawPerCent * 360 / 100;

        final int strokeWidthPix = (int) strokeWidth;


        // The oval is inset by the stroke width on each side, so the stroke, centered on the path,
        // stays inside the view bounds.
        RectF oval = new RectF(strokeWidthPix, strokeWidthPix, getWidth() - strokeWidthPix,
                getHeight() - strokeWidthPix);
        mPaint.setStrokeWidth(strokeWidthPix);
        mPaint.setColor(mBgColor);
        final int cornerWidth = strokeWidthPix >> 1;
        // The full background circle is drawn first, then the foreground arc over it. Both start
        // at -90, the top, and sweep clockwise.
        drawCornerArc(oval, -90, 360, cornerWidth, canvas, mPaint);
        mPaint.setColor(mFgColor);
        drawCornerArc(oval, -90, curAngle, cornerWidth, canvas, mPaint);
    }

    private void drawCornerArc(RectF oval, float begin, float sweep, int cornerWidth, Canvas canvas, Paint paint) {
        canvas.drawArc(oval, begin, sweep, false, paint);
    }

    /**
     * 进度更新
     */
    private final Runnable mDrawRunnable = new Runnable() {

        public void run() {
            if (mDrawPerCent < mPerCent) {
                // Each step is an eighth of the gap plus one, so motion slows near the target but
                // always moves. From 0 to 80 it goes 11, 20, 28 and so on, and the clamp stops any
                // overshoot.
                int delta = ((mPerCent - mDrawPerCent) >> 3) + 1;
                mDrawPerCent += delta;
                if (mDrawPerCent > mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            } else if (mDrawPerCent > mPerCent) {
                int delta = ((mDrawPerCent - mPerCent) >> 3) + 1;
                mDrawPerCent -= delta;
                if (mDrawPerCent < mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            }
            setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);
            invalidate();
            // The runnable reposts itself every 30 ms until the drawn value equals the target.
            // Only then is isPlaying cleared, so a later setPerCent can start a new loop.
            if (mDrawPerCent != mPerCent) {
                postDelayed(this, 30);
            } else {
                isPlaying = false;
            }
        }
    };
    /**
     * True while mDrawRunnable is scheduled, which keeps at most one animation loop alive.
     */
    private boolean isPlaying = false;

    /**
     * While a loop runs, only the target changes, and the loop heads for the new value on its next
     * tick. Otherwise a new loop is posted.
     */
    public void setPerCent(int perCent) {
        mPerCent = perCent;
        if (isPlaying) {
            return;
        }
        isPlaying = true;
        post(mDrawRunnable);
    }

    /**
     * 左边的数值,右边的数值,将参数传递进来,完成页面值的设置
     *
     * @param leftValue  左边的数值
     * @param rightValue 右边的数值
     */
    public void setProgress(float leftValue, float rightValue) {
        txtProgressValue.setText(getFloatDec(leftValue));
        txtTotalProgressValue.setText(getFloatDec(rightValue));
        // The percent is truncated, so 1 of 3 gives 33. A rightValue of 0 gives 0 percent.
        setPerCent(rightValue == 0 ? 0 : (int) ((leftValue * 100 / rightValue)));
    }

    /**
     * 判断一个浮点数于字符串,是否没有小数点后面的值,如果没有,则去掉,否则保留
     */
    public static String getFloatDec(float f) {
        // The float is widened into a BigDecimal, rounded half-up to two decimals, then narrowed
        // back to float. Whole values lose the fraction: 3.0 gives "3" and 2.5 gives "2.5".
        BigDecimal decimal = new BigDecimal(f);
        // 保留两位小数
        decimal = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        f = decimal.floatValue();
        if (isDec(f)) {
            return String.valueOf((int) f);
        } else {
            return String.valueOf(f);
        }
    }

    /**
     * Takes a dimension resource id and applies it in pixels to the percent label only.
     */
    public void setPerCentTextSize(int textSizeID) {
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeID));
    }

    /**
     * 判断float类型是否含有小数位
     */
    private static boolean isDec(float value) {
        // Compares the integer part times 100 with the value times 100, truncated. True means the
        // first two decimals are zero: 3.0 gives 300 and 300, true; 3.25 gives 300 and 325, false.
        if (((int) value) * 100 == (int) (value * 100)) {
            return true;
        } else {
            return false;
        }
    }
}
