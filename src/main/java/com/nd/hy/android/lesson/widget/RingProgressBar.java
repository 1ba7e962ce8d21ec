/*
 * A ring-shaped progress view built on a RelativeLayout: onDraw paints a full background circle,
 * then a foreground arc clockwise from 12 o'clock sized by mDrawPerCent. Child TextViews are drawn
 * over the ring and show either a large "NN%" text or a value/total pair with labels; showPercent
 * decides which group is visible. setPerCent and setProgress only store a target in mPerCent and
 * post mDrawRunnable. That runnable moves mDrawPerCent toward the target every 30 ms, refreshes
 * the text and invalidates until both values match. The percent text is refreshed only from the
 * runnable, and only when showPercent is true.
 */
package com.nd.hy.android.lesson.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.lesson.R;

import java.math.BigDecimal;

public class RingProgressBar extends RelativeLayout {

    private static final int DEFAULT_FG_COLOR = 0xffffb819; // 圆形进度条的颜色
    private static final int DEFAULT_BG_COLOR = 0x4dd9d9d9; // 圆形进度条背景的颜色

    /**
     * These two sizes go through setTextSize(float), so they are in sp, unlike mPerCentTextSize,
     * which is applied in pixels.
     */
    private float mProgressValueTextSize = 37; //进度值大小
    private float mProgressLabelTextSize = 11; //进度文字大小

    private LinearLayout percentLayoutView; // 百分比

    private LinearLayout innerTextLayout; // 进度文字
    // 百分比
    private TextView mTvPerCent;
    private float strokeWidth;  // 圆形弧线宽度
    private Paint mPaint;


    /**
     * 圆形进度条颜色
     */
    private int mFgColor;

    // 百分比的大小
    private float mPerCentTextSize;
    // 百分比的颜色
    private int mPerCentTextColor;

    /**
     * Target percent. The ring is drawn from mDrawPerCent, which the runnable moves toward this
     * value step by step.
     */
    private int mPerCent;
    // 目前进度
    private int mDrawPerCent;


    /**
     * Stroke width of the background circle; it defaults to strokeWidth when the attribute is
     * absent.
     */
    private float bgWidth;
    /**
     * 圆形进度条背景的颜色
     */
    private int mBgColor;

    private boolean showPercent = false; // 是否显示进度百分比


    /**
     * True while mDrawRunnable is queued or repeating, so setPerCent never starts a second chain
     * of posts.
     */
    private boolean isPlaying;

    private boolean onlyShowCurrentProgress = false; // 只显示当前进度

    private TextView txtProgressValue;
    private TextView txtProgressLabel;
    private TextView txtTotalProgressValue;
    private TextView txtTotalProgressLabel;

    // 进度提示文字，完成度
    private String mPercentLabel;
    private String mPercentTotalLabel;

    private boolean isShowTxtAnim; // 是否显示百分比过渡动画

    /**
     * 逐步将绘制进度逼近目标进度，每 30ms 重绘一次
     */
    private final Runnable mDrawRunnable = new Runnable() {

        public void run() {
            if (mDrawPerCent < mPerCent) {
                // The step is an eighth of the gap plus one, so the motion eases out and always
                // ends: from 0 to 100 it goes 13, 24, 33 and so on, and once the gap is under 8 it
                // moves by 1.
                mDrawPerCent += ((mPerCent - mDrawPerCent) >> 3) + 1;
                if (mDrawPerCent > mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            } else if (mDrawPerCent > mPerCent) {
                mDrawPerCent -= ((mDrawPerCent - mPerCent) >> 3) + 1;
                if (mDrawPerCent < mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            }
            // With the animation off, the text jumps straight to the target while the ring still
            // animates.
            setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);

            invalidate();
            if (mDrawPerCent != mPerCent) {
                // Reposts itself until the drawn value reaches the target, then clears isPlaying
                // so the next setPerCent starts a new run.
                postDelayed(this, 30);
            } else {
                // 结束了
                isPlaying = false;
            }
        }
    };

    public RingProgressBar(Context context) {
        this(context, null, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);//屏蔽系统判断，使onDraw方法一定执行
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        // Attributes are read before initView because initView uses the text sizes, colors, labels
        // and showPercent loaded here.
        setTypedArray(typedArray);
        initView(context);
    }

    protected void initView(Context context) {

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Both text layouts share these centered params and sit on top of each other; only their
        // visibility separates them.
        params.addRule(CENTER_IN_PARENT);

        // 百分比布局
        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(params);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);

        // 百分比文字
        mTvPerCent = new TextView(context);
        mTvPerCent.setLayoutParams(getDefaultLayoutParams());
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPerCentTextSize);
        mTvPerCent.setTextColor(mPerCentTextColor);
        percentLayoutView.addView(mTvPerCent);
        addView(percentLayoutView);

        // 进度， 文字布局
        innerTextLayout = new LinearLayout(context);
        innerTextLayout.setLayoutParams(params);
        innerTextLayout.setOrientation(LinearLayout.VERTICAL);
        // 进度值
        txtProgressValue = new TextView(context);
        txtProgressValue.setTextSize(mProgressValueTextSize);
        txtProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressValue);
        // 进度文字，已完成
        txtProgressLabel = new TextView(context);
        txtProgressLabel.setText(mPercentLabel);
        txtProgressLabel.setTextSize(mProgressLabelTextSize);
        txtProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressLabel.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressLabel);
        // 总进度值
        txtTotalProgressValue = new TextView(context);
        txtTotalProgressValue.setTextSize(mProgressValueTextSize);
        txtTotalProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtTotalProgressValue);
        // percentLayoutView keeps its default visibility here; only setShowPercent changes it.
        innerTextLayout.setVisibility(showPercent ? GONE : VISIBLE);
        addView(innerTextLayout);
        // 总进度文字
        txtTotalProgressLabel = new TextView(context);
        txtTotalProgressLabel.setText(mPercentTotalLabel);
        txtTotalProgressLabel.setTextSize(mProgressLabelTextSize);
        txtTotalProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressLabel.setLayoutParams(getDefaultLayoutParams());

        // The total label is added to this RelativeLayout, not to innerTextLayout. It has only a
        // horizontal-centering rule, so it sits at the top edge.
        LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(CENTER_HORIZONTAL, 1);
        addView(txtTotalProgressLabel, params1);
    }

    private void setTypedArray(TypedArray array) {


        this.mFgColor = array.getColor(R.styleable.RingProgressBar_rpb_fgColor,
                DEFAULT_FG_COLOR);
        this.mBgColor = array.getColor(R.styleable.RingProgressBar_rpb_bgColor,
                DEFAULT_BG_COLOR);
        this.strokeWidth = array.getDimension(R.styleable.RingProgressBar_rpb_strokeWidth, 5);
        // When bgWidth is not set, it falls back to the strokeWidth value read on the line above.
        this.bgWidth = array.getDimension(R.styleable.RingProgressBar_rpb_bgWidth, strokeWidth);
        this.showPercent = array.getBoolean(R.styleable.RingProgressBar_rpb_showPercent, true);

        this.mPerCentTextSize = array.getDimension(R.styleable.RingProgressBar_rpb_perTextSize, 10f);
        this.mPerCentTextColor = array.getColor(R.styleable.RingProgressBar_rpb_perTextColor, mFgColor);


        this.mPercentLabel = array.getString(R.styleable.RingProgressBar_rpb_percent_label);
        this.mPercentTotalLabel = array.getString(R.styleable.RingProgressBar_rpb_percent_total_label);
        this.isShowTxtAnim = array.getBoolean(R.styleable.RingProgressBar_rpb_showTxtAnim, true);
        // setPerCent only posts the runnable, and the post runs after the constructor returns. By
        // then initView has created mTvPerCent.
        setPerCent(array.getInteger(R.styleable.RingProgressBar_rpb_per, 0));

        // Recycled only after the last attribute read; the array must not be used after this.
        array.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
     * Builds text such as "75%", with the digits at twice the base size and the percent sign at
     * normal size. It does nothing when the percent mode is off.
     */
    private void setPerText(int present) {
        if (!showPercent) {
            return;
        }

        String pText = String.valueOf(present) + "%";
        Spannable span = new Spannable.Factory().newSpannable(pText);
        int start = 0;
        // The end index is exclusive, so for "75%" the span covers indices 0 to 2, which is "75"
        // only.
        int end = pText.length() - 1;
        span.setSpan(new RelativeSizeSpan(2f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPerCent.setText(span);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is created once and reused; each arc sets its own color and stroke width
        // before drawing.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);//去除锯齿
            mPaint.setStyle(Paint.Style.STROKE);//空心
            mPaint.setFilterBitmap(true);

        }

        // The arcs are drawn before the children; child TextViews are drawn after onDraw, so the
        // text lands on top of the ring.
        drawSectorProgressBar(canvas, mPaint);

        super.onDraw(canvas);
    }

    private void drawSectorProgressBar(Canvas canvas, Paint p) {
        //画背景圆弧
        float realBgWidth = bgWidth < strokeWidth ? bgWidth + (strokeWidth - bgWidth) / 2F : bgWidth;
        RectF f = new RectF(realBgWidth, realBgWidth, getWidth() - realBgWidth, getHeight() - realBgWidth);
        p.setStrokeWidth(bgWidth);
        p.setColor(mBgColor);
        drawCornerArc(f, -90, 360, canvas, p);

        //画进度圆弧
        RectF f1 = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
        p.setStrokeWidth(strokeWidth);
        p.setColor(mFgColor);
        // The sweep uses integer math: 37 percent gives 360 × 37 / 100 = 133 degrees.
        drawCornerArc(f1, -90, (360 * mDrawPerCent) / 100, canvas, p);
    }


    private void drawCornerArc(RectF r1, float startSweep, float degree, Canvas canvas, Paint p) {

        canvas.drawArc(r1, startSweep, degree, false, p);

    }


    /**
     * 设置进度 以百分比进度显示
     *
     * @param per 百分比
     */
    public void setPerCent(final int per) {
        // If a run is already in progress, the running runnable picks up the new target on its
        // next step.
        this.mPerCent = per;

        // 之前已经运动完毕，则开始新的运动，否则运动只是途中的数值发生了变化
        if (!isPlaying) {
            // 开启动画
            isPlaying = true;
            post(mDrawRunnable);
        }
    }

    /**
     * 设置进度 以进度值显示
     *
     * @param value 进度值
     */
    public void setProgress(float value, float total) {
        // Both numbers are shown rounded to two decimals, with any trailing ".0" dropped by
        // getFloatDec.
        txtProgressValue.setText(getFloatDec(value));
        txtTotalProgressValue.setText(getFloatDec(total));
        // Percent is truncated: 3 of 8 gives 37. A total of 0 gives 0 percent.
        setPerCent(total == 0 ? 0 : (int) (value * 100 / total));
    }

    /**
     * Rounds half up to two decimals and drops the fraction when the rounded value is whole: 3.0
     * gives "3" and 2.456 gives "2.46".
     */
    public static String getFloatDec(float value) {
        BigDecimal b = new BigDecimal(value);
        // new BigDecimal(float) holds the float's exact binary value, so rounding works on that
        // value and not on its shortest decimal form.
        float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (isDec(f1)) {
            return String.valueOf((int) f1);
        } else {
            return String.valueOf(f1);
        }
    }

    /**
     * Expects a dimension resource id; the resolved size is applied in pixels.
     */
    public void setPerCentTextSize(int resTextSize) {
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(resTextSize));
    }

    /**
     * Expects a color resource id. The new color is used on the next redraw, since nothing here
     * invalidates the view.
     */
    public void setFgColor(int fgColor) {
        this.mFgColor = getResources().getColor(fgColor);
    }


    /**
     * 保留两位小数后是否为整数
     */
    private static boolean isDec(float f) {
        // Compares the whole part times 100 with the value times 100, cut to an int: 3.0 gives 300
        // and 300, which is true; 2.5 gives 200 and 250, which is false.
        return (int) f * 100 == (int) (f * 100f);
    }

}
