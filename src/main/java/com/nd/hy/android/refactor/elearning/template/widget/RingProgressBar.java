/*
 * Draws a ring whose foreground arc animates toward a target percent, with text centered inside.
 * setPerCent stores the target and, if no animation is running, posts mDrawRunnable. Every 30 ms
 * that runnable moves the drawn value a step closer, refreshes the text and invalidates, stopping
 * once it reaches the target. The center shows either a percent label (showPercent) or a
 * progress/total pair filled by setProgress, and setShowPercent switches between these two
 * overlapping layouts. onDraw paints a background ring and a foreground arc sized from the drawn
 * value.
 */
package com.nd.hy.android.refactor.elearning.template.widget;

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
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.refactor.elearning.template.R;

import java.math.BigDecimal;

public class RingProgressBar extends RelativeLayout {
    /**
     * ARGB values used when the fg/bg attributes are absent.
     */
    private static final int DEFAULT_FG_COLOR = 0xffffb819;
    private static final int DEFAULT_BG_COLOR = 0xffffffff;
    private Paint mPaint;

    private int mFgColor;
    private int mBgColor;
    private float strokeWidth;

    /**
     * True while mDrawRunnable is scheduled; setPerCent checks it so that only one animation loop
     * runs at a time.
     */
    private boolean isPlaying;
    private boolean showPercent = false;
    private boolean onlyShowCurrentProgress = false;

    private int mPerCent = 0; // target value
    private int mDrawPerCent = 0; // current value
    private int mPerCentTextColor;
    private float mPerCentTextSize;
    private LinearLayout percentLayoutView;
    private TextView mTvPerCent;
    private String mPercentLabel;
    /**
     * When true the percent text follows the animated value; otherwise it jumps straight to the
     * target.
     */
    private boolean isShowTxtAnim;

    private LinearLayout innerTextLayout;
    private TextView txtProgressValue;
    /**
     * 37 here and 11 below are sp values, because these sizes go through setTextSize(float). The
     * percent text, by contrast, is sized in pixels.
     */
    private float mProgressValueTextSize = 37;
    private TextView txtProgressLabel;
    private float mProgressLabelTextSize = 11;
    private TextView txtTotalProgressValue;
    private TextView txtTotalProgressLabel;
    private String mPercentTotalLabel;



    public RingProgressBar(Context context) {
        this(context, null, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw by default, so without this call the ring would never be
        // painted.
        setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.VtNewRingProgressBar);
        // Attributes are read before initView because the text views take their size, color and
        // labels from these fields.
        setTypedArray(typedArray);
        initView(context);
    }

    /**
     * 初始化进度条内部的文字控件
     *
     * @param context
     */
    protected void initView(Context context) {
        // 显示百分比文字的部分
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The same centered params are shared by percentLayoutView and innerTextLayout. The two
        // overlap, and visibility decides which one shows.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(lp);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);

        mTvPerCent = new TextView(context);
        mTvPerCent.setLayoutParams(getDefaultLayoutParams());
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPerCentTextSize);
        mTvPerCent.setTextColor(mPerCentTextColor);
        percentLayoutView.addView(mTvPerCent);
        addView(percentLayoutView);

        // 显示查看进度文字部分
        innerTextLayout = new LinearLayout(context);
        innerTextLayout.setLayoutParams(lp);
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
        // The inner progress text is hidden whenever the percent label is shown.
        innerTextLayout.setVisibility(showPercent ? View.GONE : View.VISIBLE);
        addView(innerTextLayout);
        // This label is added to this layout directly, not to innerTextLayout, so setShowPercent
        // does not hide it.
        txtTotalProgressLabel = new TextView(context);
        txtTotalProgressLabel.setText(mPercentTotalLabel);
        txtTotalProgressLabel.setTextSize(mProgressLabelTextSize);
        txtTotalProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressLabel.setLayoutParams(getDefaultLayoutParams());
        LayoutParams lpLabel = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // It has only a horizontal rule, so it sits at the top edge of this layout.
        lpLabel.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        addView(txtTotalProgressLabel, lpLabel);
    }

    private void setTypedArray(TypedArray typedArray) {
        mFgColor = typedArray.getColor(R.styleable.VtNewRingProgressBar_VtNewrpb_fgColor, DEFAULT_FG_COLOR);
        mBgColor = typedArray.getColor(R.styleable.VtNewRingProgressBar_VtNewrpb_bgColor, DEFAULT_BG_COLOR);
        // The default is 4 dp converted to pixels; a value from the attribute is also returned in
        // pixels.
        strokeWidth = typedArray.getDimension(R.styleable.VtNewRingProgressBar_VtNewrpb_strokeWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, getResources().getDisplayMetrics()));
        showPercent = typedArray.getBoolean(R.styleable.VtNewRingProgressBar_VtNewrpb_showPercent, true);
        // The default is 10, applied in pixel units in initView.
        mPerCentTextSize = typedArray.getDimension(R.styleable.VtNewRingProgressBar_VtNewrpb_perTextSize, 10f);
        // Falls back to the foreground color.
        mPerCentTextColor = typedArray.getColor(R.styleable.VtNewRingProgressBar_VtNewrpb_perTextColor, mFgColor);

        // null when the attribute is unset, in which case the label shows no text.
        mPercentLabel = typedArray.getString(R.styleable.VtNewRingProgressBar_VtNewrpb_percent_label);
        mPercentTotalLabel = typedArray.getString(R.styleable.VtNewRingProgressBar_VtNewrpb_percent_total_label);
        isShowTxtAnim = typedArray.getBoolean(R.styleable.VtNewRingProgressBar_VtNewrpb_showTxtAnim, true);
        int perCent = typedArray.getInteger(R.styleable.VtNewRingProgressBar_VtNewrpb_per, 0);
        // This posts mDrawRunnable. post defers the first step, so mTvPerCent already exists by
        // the time it runs.
        setPerCent(perCent);
        typedArray.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Centers each text view inside its vertical LinearLayout.
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * 设置是否显示和隐藏计数控件
     *
     * @param showPercent
     */
    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
        // Afterwards exactly one of the two center layouts is visible.
        percentLayoutView.setVisibility(showPercent ? View.VISIBLE : View.GONE);
        innerTextLayout.setVisibility(showPercent ? View.GONE : View.VISIBLE);
    }

    public void setOnlyShowCurrentProgress(boolean onlyShowCurrentProgress) {
        this.onlyShowCurrentProgress = onlyShowCurrentProgress;
        // Hides the total value and the total label together, leaving only the current value and
        // its label.
        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
    }

    public boolean isOnlyShowCurrentProgress() {
        return onlyShowCurrentProgress;
    }

    public boolean isShowPercent() {
        return showPercent;
    }


    private final Runnable mDrawRunnable = new Runnable() {

        @Override
        public void run() {
            // Each step moves by one eighth of the remaining gap plus one, so the animation slows
            // near the target but always moves at least 1. Going from 0 to 100: 0, then 13, then
            // 24 (87>>3 = 10, +1). Subtraction binds tighter than >>, so it is the gap that gets
            // shifted.
            if (mDrawPerCent < mPerCent) {
                //变大
                mDrawPerCent = mDrawPerCent
                        + ((mPerCent - mDrawPerCent >> 3) + 1);
                // The clamp keeps the final step from overshooting the target.
                if (mDrawPerCent > mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            } else if (mDrawPerCent > mPerCent) {
                //变小
                mDrawPerCent = mDrawPerCent
                        - ((mDrawPerCent - mPerCent >> 3) + 1);
                if (mDrawPerCent < mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            }
            // Shows the drawn value while animating, or the target at once when text animation is
            // off.
            setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);
            invalidate();
            // The runnable reposts itself until the values meet. Clearing isPlaying lets the next
            // setPerCent start a new loop.
            if (mDrawPerCent != mPerCent) {
                postDelayed(this, 30);
            } else {
                isPlaying = false;
            }
        }
    };

    /**
     * 设置百分比文字，数字部分放大显示
     *
     * @param per
     */
    private void setPerText(int per) {
        // In progress/total mode the percent text is left untouched.
        if (!showPercent) {
            return;
        }
        String strPer = per + "%";
        // The digits are drawn at twice the size. The span ends one before the length, so the
        // trailing % stays at normal size, e.g. [0,2) for "45%".
        Spannable sp = new Spannable.Factory().newSpannable(strPer);
        //修改per文字大小
        sp.setSpan(new RelativeSizeSpan(2f), 0, sp.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvPerCent.setText(sp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == mPaint) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFilterBitmap(true);
        }

        // The ring is painted before super.onDraw. The children, including the center text, are
        // drawn afterwards in dispatchDraw, so they sit on top of the ring.
        drawSectorProgressBar(canvas, mPaint);

        super.onDraw(canvas);
    }

    /**
     * 绘制非扇形形式的进度条
     *
     * @param canvas
     * @param paint
     */
    private void drawSectorProgressBar(Canvas canvas, Paint paint) {

//      画圆弧
        int progress = mDrawPerCent * 360 / 100;
        // strokeWidth is already in pixels. It is both the stroke width and the inset of the oval.
        int padding = (int) strokeWidth;

        // padding is the stroke width truncated to int. The stroke is centered on the oval's edge,
        // so an inset of a full stroke width leaves half a stroke of space on each side. The sweep
        // uses integer math on mDrawPerCent: 37 percent gives 133 degrees.
        RectF oval = new RectF(padding, padding, getWidth()
                - padding, getHeight() - padding);

        paint.setStrokeWidth(padding);

        paint.setColor(mBgColor); // 将画笔调回组件色
        int mDiffWidth = padding >> 1;
        // The full background circle is drawn first, then the foreground arc from the top over it.
        drawCornerArc(oval, -90, 360, mDiffWidth, canvas, paint);
        paint.setColor(mFgColor); // 将画笔调回组件色
        drawCornerArc(oval, -90, progress, mDiffWidth, canvas, paint);
    }

    /**
     * 绘制圆弧线
     *
     * @param oval         创建所需椭圆的 RectF
     * @param startAngle   起始角度
     * @param sweepAngle   扫过夹角
     * @param canvas       canvas
     * @param paint
     * @param roundCorners 圆角半径，当前未使用
     */
    private void drawCornerArc(RectF oval, float startAngle, float sweepAngle, int roundCorners, Canvas canvas, Paint paint) {
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }

    /**
     * 设置进度百分比
     *
     * @param perCent
     */
    public void setPerCent(int perCent) {
        // The target is not clamped. A loop that is already running reads mPerCent on every step,
        // so it picks up the new target without a new post.
        this.mPerCent = perCent;
        if (!isPlaying) {
            isPlaying = true;
            post(mDrawRunnable);
        }
    }

    /**
     * Both values are shown through getFloatDec. The percent is truncated, so a progress of 1 out
     * of a total of 3 gives 33.
     */
    public void setProgress(float progress, float total) {
        txtProgressValue.setText(getFloatDec(progress));
        txtTotalProgressValue.setText(getFloatDec(total));
        // A total of 0 gives 0 percent.
        setPerCent(total == 0 ? 0 : (int) (progress * 100 / total));

    }

    /**
     * Rounds half up to two decimals and drops the fraction when none is left: 2.0 gives "2",
     * 2.456 gives "2.46" and 2.5 gives "2.5". The BigDecimal is built from the float's exact
     * binary value before rounding.
     */
    public static String getFloatDec(float max) {
        BigDecimal bigDecimal = new BigDecimal(max);
        float value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (isDec(value)) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    /**
     * The argument is a dimension resource id, which is resolved to pixels.
     */
    public void setPerCentTextSize(int perCentTextSize) {
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(perCentTextSize));
    }

    /**
     * True when the value has no fractional part at two-decimal precision, e.g. for 3.0 both sides
     * are 300.
     */
    private static boolean isDec(float value) {
        return ((int) value) * 100 == ((int) (value * 100));
    }
}
