/*
 * Shows a ring-shaped progress indicator with text in its center. The constructor reads styled
 * attributes, then initView builds two centered text layouts: one holding a percent text, one
 * holding current and total values with their labels; setShowPercent picks which is visible.
 * setPerCent and setProgress set a target percent, and mDrawRunnable moves mDrawPerCent toward it
 * every 30 ms, updating the percent text and redrawing until they match. onDraw paints a full
 * background ring and a foreground arc whose sweep follows mDrawPerCent.
 */
package com.nd.sdp.android.view.template.view.widget;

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
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.android.view.template.R;

import java.math.BigDecimal;

/**
 * 环形Progress
 *
 */
public class RingProgressBar extends RelativeLayout {
    private float strokeWidth;
    private Paint mPaint;
    /**
     * mPerCent is the target percent; mDrawPerCent is the value currently drawn, which the
     * animation steps toward the target.
     */
    private int mPerCent, mDrawPerCent;
    private int mBgColor, mFgColor;
    private static final int DEFAULT_FG_COLOR = 0xFFFFB819;
    private static final int DEFAULT_BG_COLOR = 0xFFFFFFFF;
    private float mPerCentTextSize;
    private TextView mTvPerCent;
    private String mPercentLabel;
    private String mPercentTotalLabel;
    private int mPerCentTextColor;
    private boolean isShowTxtAnim;
    /**
     * True while an animation run is posted, so setPerCent never posts a second runnable.
     */
    private boolean isPlaying;

    private TextView txtProgressValue;
    private TextView txtProgressLabel;
    private TextView txtTotalProgressValue;
    private TextView txtTotalProgressLabel;

    /**
     * Plain setTextSize(float) reads these as sp, while the percent text size is applied in px.
     */
    private float mProgressValueTextSize = 37;// 进度大数字的字体大小 sp
    private float mProgressLabelTextSize = 11;// 进度单位字体大小 sp

    private LinearLayout percentLayoutView;
    private LinearLayout innerTextLayout;

    /**
     * This false initializer is overwritten in the constructor by the showPercent attribute, which
     * defaults to true.
     */
    private boolean showPercent = false;
    private boolean onlyShowCurrentProgress = false;

    public RingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless this flag is cleared, so without it the ring would never
        // be painted.
        setWillNotDraw(false);
        // Attributes must be read before initView, which uses the text size, color and label
        // strings read here.
        setTypedArray(context.obtainStyledAttributes(attrs, R.styleable.VtRingProgressBar));
        initView(context);
    }

    public RingProgressBar(Context context) {
        this(context, null, 0);
    }

    public RingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * percentLayoutView and innerTextLayout share the same centered layout params and stack on top
     * of each other; both stay visible until setShowPercent hides one.
     */
    protected void initView(Context context) {
        LayoutParams innerTextLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        innerTextLp.addRule(CENTER_IN_PARENT);
        // 百分比
        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(innerTextLp);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);

        // 显示 的百分比
        mTvPerCent = new TextView(context);
        mTvPerCent.setLayoutParams(getDefaultLayoutParams());
        // mPerCentTextSize already holds pixels from getDimension, hence the px unit.
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPerCentTextSize);
        mTvPerCent.setTextColor(mPerCentTextColor);
        percentLayoutView.addView(mTvPerCent);

        addView(percentLayoutView);

        // 学时数据
        innerTextLayout = new LinearLayout(context);
        innerTextLayout.setLayoutParams(innerTextLp);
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

        // 中心下方的描述
        txtTotalProgressLabel = new TextView(context);
        txtTotalProgressLabel.setText(mPercentTotalLabel);
        txtTotalProgressLabel.setTextSize(mProgressLabelTextSize);
        txtTotalProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressLabel.setLayoutParams(getDefaultLayoutParams());
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With only a horizontal-centering rule and no vertical one, this label is placed at the
        // top of the view.
        lp.addRule(CENTER_HORIZONTAL, 1);
        addView(txtTotalProgressLabel, lp);
    }

    private void setTypedArray(TypedArray typedArray) {
        mFgColor = typedArray.getColor(R.styleable.VtRingProgressBar_vtrpb_fgColor, DEFAULT_FG_COLOR);
        mBgColor = typedArray.getColor(R.styleable.VtRingProgressBar_vtrpb_bgColor, DEFAULT_BG_COLOR);
        // The default stroke is 4 dp converted to pixels, so strokeWidth holds px either way.
        strokeWidth = typedArray.getDimension(R.styleable.VtRingProgressBar_vtrpb_strokeWidth,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        showPercent = typedArray.getBoolean(R.styleable.VtRingProgressBar_vtrpb_showPercent, true);
        // The default of 10 is taken as pixels, not sp.
        mPerCentTextSize = typedArray.getDimension(R.styleable.VtRingProgressBar_vtrpb_perTextSize, 10);
        // The percent text color defaults to the foreground color read just above, so mFgColor
        // must be read first.
        mPerCentTextColor = typedArray.getColor(R.styleable.VtRingProgressBar_vtrpb_perTextColor, mFgColor);
        mPercentLabel = typedArray.getString(R.styleable.VtRingProgressBar_vtrpb_percent_label);
        mPercentTotalLabel = typedArray.getString(R.styleable.VtRingProgressBar_vtrpb_percent_total_label);
        isShowTxtAnim = typedArray.getBoolean(R.styleable.VtRingProgressBar_vtrpb_showTxtAnim, true);
        // This posts mDrawRunnable; a post never runs synchronously, so the runnable first
        // executes after initView has created mTvPerCent. mDrawRunnable is already set here
        // because field initializers run before the constructor body.
        setPerCent(typedArray.getInteger(R.styleable.VtRingProgressBar_vtrpb_per, 0));
        typedArray.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
        // Exactly one of the two centered layouts is shown: the percent text, or the value and
        // label stack.
        percentLayoutView.setVisibility(showPercent ? View.VISIBLE : View.GONE);
        innerTextLayout.setVisibility(showPercent ? View.GONE : View.VISIBLE);
    }

    public void setOnlyShowCurrentProgress(boolean onlyShowCurrentProgress) {
        this.onlyShowCurrentProgress = onlyShowCurrentProgress;
        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress ? View.GONE : View.VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress ? View.GONE : View.VISIBLE);
    }

    public boolean isOnlyShowCurrentProgress() {
        return onlyShowCurrentProgress;
    }

    public boolean isShowPercent() {
        return showPercent;
    }

    private void setPerText(int per) {
        // With the percent view hidden, its text is not updated at all.
        if (!showPercent) {
            return;
        }
        // The RelativeSizeSpan doubles the digits but not the trailing percent sign: for 75 the
        // span covers "75" in "75%".
        String percentText = per + "%";
        Spannable spanText = new Spannable.Factory().newSpannable(percentText);
        int len = percentText.length();
        int scale = 2;

        spanText.setSpan(new RelativeSizeSpan(scale), 0, len - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPerCent.setText(spanText);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint is made once; its stroke width and color are set again on every draw in
        // drawSectorProgressBar.
        if (mPaint == null) {
            mPaint = new Paint();
            //抗锯齿
            mPaint.setAntiAlias(true);
            //设置空心
            mPaint.setStyle(Paint.Style.STROKE);
            //为Paint 设置为滤过滤位图的标志
            mPaint.setFilterBitmap(true);
        }
        drawSectorProgressBar(canvas, mPaint);
        super.onDraw(canvas);
    }

    /**
     * 绘制掩模扇形环形进度
     *
     * @param canvas Canvas
     * @param paint  Paint
     */
    private void drawSectorProgressBar(Canvas canvas, Paint paint) {
        // Integer math: mDrawPerCent 37 gives 13320 / 100 = 133 degrees, drawn clockwise from the
        // top at -90.
        int sweepAddAngle = mDrawPerCent * 360 / 100;
        // strokeWidth is already in pixels. The rect is inset by one stroke width so
        // the ring stays inside the view.
        int strokeWidthPx = (int) strokeWidth;
        // The rect is rebuilt on every draw from the current size, so the ring follows size
        // changes.
        RectF rectF = new RectF(strokeWidthPx, strokeWidthPx, getWidth() - strokeWidthPx, getHeight() - strokeWidthPx);
        paint.setStrokeWidth(strokeWidthPx);
        paint.setColor(mBgColor);
        // The full 360 degree ring in the background color is drawn first, then the progress arc
        // on top of it.
        drawCornerArc(rectF, -90, 360, strokeWidthPx >> 1, canvas, paint);
        paint.setColor(mFgColor);
        drawCornerArc(rectF, -90, sweepAddAngle, strokeWidthPx >> 1, canvas, paint);
    }

    private void drawCornerArc(RectF rectF, float startAngle, float sweepAddAngle, int radius, Canvas canvas, Paint paint) {
        canvas.drawArc(rectF, startAngle, sweepAddAngle, false, paint);
    }

    /**
     * While an animation runs, only the target changes, and the running mDrawRunnable reads the
     * new mPerCent on its next step. isPlaying is set whenever a run is posted.
     */
    public void setPerCent(int per) {
        mPerCent = per;
        if (!isPlaying) {
            isPlaying = true;
            post(mDrawRunnable);
        }
    }

    public void setProgress(float currentValue, float totolValue) {
        txtProgressValue.setText(getFloatDec(currentValue));
        txtTotalProgressValue.setText(getFloatDec(totolValue));
        // Truncates toward zero: 1.5 of 4 gives 37. A total of 0 gives 0 percent.
        setPerCent(totolValue == 0 ? 0 : (int) ((currentValue * 100) / totolValue));
    }

    public static String getFloatDec(float value) {
        // Rounds to two decimals half up: 1.239 gives 1.24, 2.999 gives 3.0.
        float value2 = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        // isDec is true when the rounded value has no fraction, so 3.0 is shown as "3" and 1.24
        // stays "1.24".
        if (isDec(value2)) {
            return String.valueOf((int) value2);
        } else {
            return String.valueOf(value2);
        }
    }

    public void setPerCentTextSize(int resId) {
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(resId));
    }

    private static boolean isDec(float value) {
        // The first line casts before multiplying and the second after, so they match only when
        // value has no part worth a hundredth: 2.5 gives 200 against 250.
        int valueTest = (int) value * 100;
        int valueTest2 = (int) (value * 100.0f);
        return valueTest == valueTest2;
    }

    private final Runnable mDrawRunnable = new Runnable() {
        @Override
        public void run() {
            // Each step moves one eighth of the remaining gap plus one, clamped at the target:
            // from 0 toward 80 the drawn value goes 11, 20, 28, 35 and so on.
            if (mDrawPerCent < mPerCent) {
                mDrawPerCent += ((mPerCent - mDrawPerCent) >> 3) + 1;
                if (mDrawPerCent > mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            } else if (mDrawPerCent > mPerCent) {
                // The downward case mirrors the upward one, so lowering the target also animates.
                mDrawPerCent -= ((mDrawPerCent - mPerCent) >> 3) + 1;
                if (mDrawPerCent < mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            }
            // With isShowTxtAnim off, the text jumps to the target at once while the ring still
            // animates.
            setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);
            invalidate();
            // Another step is posted 30 ms later until the values meet; clearing isPlaying then
            // lets the next setPerCent start a new run.
            if (mDrawPerCent != mPerCent) {
                postDelayed(this, 30);
            } else {
                isPlaying = false;
            }
        }
    };
}
