/*
 * Draws a circular progress ring behind centred text: a full background circle, plus a foreground
 * arc that starts at the top and sweeps clockwise in proportion to a percentage. Attributes read
 * in the constructor set colours, widths, labels and the starting percentage, and then the child
 * text views are built. Setting a percentage only records a target. A posted runnable steps the
 * drawn value toward that target every 30 ms, redrawing the arc and updating the percent text on
 * each frame until the two match. Callers can instead pass a value and a maximum; both are shown
 * as numbers and turned into the percentage.
 */
package com.nd.ele.android.exp.common.widget;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.ele.android.common.R;

import java.math.BigDecimal;

public class RingProgressBar extends RelativeLayout {
    private static final int DEFAULT_FG_COLOR = 0xFFFFB819;
    private static final int DEFAULT_BG_COLOR = 0x4DD9D9D9;
    private Paint mPaint;
    private int mFgColor;
    private int mBgColor;
    private float bgWidth;
    private float strokeWidth;
    private float mPerCentTextSize;
    private int mPerCentTextColor;

    /**
     * Target percentage that the animation moves mDrawPerCent toward; it may change while an
     * animation is already running.
     */
    private int mPerCent;
    /**
     * Percentage currently drawn and shown during animation; it lags mPerCent until the runnable
     * catches up.
     */
    private int mDrawPerCent;
    /**
     * True while mDrawRunnable is scheduled, so repeated setPerCent calls do not post a second
     * copy of it.
     */
    private boolean isPlaying;
    private TextView mTvPerCent;
    /**
     * When false, the percent text jumps straight to the target while the arc still animates.
     */
    private boolean isShowTxtAnim;

    /**
     * These sizes are in sp, because TextView.setTextSize(float) uses that unit, unlike the pixel
     * size used for the percent text.
     */
    private float mProgressValueTextSize = 37;
    private float mProgressLabelTextSize = 11;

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
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        // Attributes are read before the child views exist; the starting percent only reaches the
        // text when the posted runnable runs, after initView has finished.
        setTypedArray(typedArray);
        initView(context);
    }

    /**
     * Builds two centred vertical groups. One holds the enlarged percent text; the other holds
     * value and label views for the value/maximum display. setShowPercent switches which of the
     * two is visible.
     */
    protected void initView(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(lp);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);
        mTvPerCent = new TextView(context);
        mTvPerCent.setLayoutParams(getDefaultLayoutParams());
        // mPerCentTextSize comes from getDimension, so it is already in pixels.
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPerCentTextSize);
        mTvPerCent.setTextColor(mPerCentTextColor);
        percentLayoutView.addView(mTvPerCent);
        addView(percentLayoutView);

        innerTextLayout = new LinearLayout(context);
        innerTextLayout.setLayoutParams(lp);
        innerTextLayout.setOrientation(LinearLayout.VERTICAL);
        txtProgressValue = new TextView(context);
        txtProgressValue.setTextSize(mProgressValueTextSize);
        txtProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressValue);

        txtProgressLabel = new TextView(context);
        // The label comes from the rpb_percent_label attribute and is null when that attribute is
        // not set.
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
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(CENTER_HORIZONTAL, 1);
        addView(txtTotalProgressLabel, textLayoutParams);
    }

    private void setTypedArray(TypedArray typedArray) {
        mFgColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_fgColor, DEFAULT_FG_COLOR);
        mBgColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_bgColor, DEFAULT_BG_COLOR);
        // Default stroke width is 5 pixels, and the background ring falls back to the same width
        // when rpb_bgWidth is absent.
        strokeWidth = typedArray.getDimension(R.styleable.RingProgressBar_rpb_strokeWidth, 5);
        bgWidth = typedArray.getDimension(R.styleable.RingProgressBar_rpb_bgWidth, strokeWidth);
        showPercent = typedArray.getBoolean(R.styleable.RingProgressBar_rpb_showPercent, true);
        mPerCentTextSize = typedArray.getDimension(R.styleable.RingProgressBar_rpb_perTextSize, 10);
        // Percent text colour defaults to the foreground arc colour.
        mPerCentTextColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_perTextColor, mFgColor);
        mPercentLabel = typedArray.getString(R.styleable.RingProgressBar_rpb_percent_label);
        mPercentTotalLabel = typedArray.getString(R.styleable.RingProgressBar_rpb_percent_total_label);
        isShowTxtAnim = typedArray.getBoolean(R.styleable.RingProgressBar_rpb_showTxtAnim, true);
        // setPerCent only stores the value and posts the runnable, so it does not touch
        // mTvPerCent, which initView has not created yet.
        setPerCent(typedArray.getInteger(R.styleable.RingProgressBar_rpb_per, 0));
        typedArray.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    public void setShowPercent(boolean isShowPercent) {
        this.showPercent = isShowPercent;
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
     * Does nothing while the percent group is hidden. For 45, the text is "45%" and the span
     * covers indexes 0 to 2, which are the two digits.
     */
    private void setPerText(int perText) {
        if (!showPercent) {
            return;
        }
        String text = perText + "%";
        Spannable sp = new Spannable.Factory().newSpannable(text);
        sp.setSpan(new RelativeSizeSpan(2f), 0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//数字部分放大为两倍，末尾的 % 保持原大小
        mTvPerCent.setText(sp);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is created on the first draw and reused; its width and colour are set again
        // before each arc.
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
     * The background rect is inset by bgWidth and the foreground rect by strokeWidth. When the
     * background is thinner, its inset moves halfway toward the stroke inset, which puts both
     * rings' outer edges at strokeWidth/2. For example, bgWidth 4 and strokeWidth 10 give bw = 4 +
     * 3 = 7, so the outer edge lands at 7 - 2 = 5.
     */
    private void drawSectorProgressBar(Canvas canvas, Paint paint) {
        float bw = bgWidth;
        float sw = strokeWidth;
        if (bw < sw) {
            bw += (sw - bw) / 2;
        }
        RectF rectFBg = new RectF(bw, bw, getWidth() - bw, getHeight() - bw);
        paint.setStrokeWidth(bgWidth);
        paint.setColor(mBgColor);
        drawCornerArc(rectFBg, -90, 360, canvas, paint);
        RectF rectF = new RectF(sw, sw, getWidth() - sw, getHeight() - sw);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(mFgColor);
        // Integer arithmetic truncates the angle: 33 percent gives 33*360/100 = 118 degrees. Start
        // angle -90 is the top, and a positive sweep runs clockwise.
        drawCornerArc(rectF, -90, mDrawPerCent * 360 / 100, canvas, paint);
    }

    private void drawCornerArc(RectF rectF, float startAngle, float sweepAngle, Canvas canvas, Paint paint) {
        canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);
    }

    /**
     * Only records the target. A running animation reads mPerCent on every frame, so a new value
     * redirects it instead of starting another one.
     */
    public void setPerCent(int perCent) {
        this.mPerCent = perCent;
        if (!isPlaying) {
            isPlaying = true;
            post(mDrawRunnable);
        }
    }

    /**
     * The percentage is truncated: a value of 3 out of 8 gives 37.5, cast to 37. A maximum of zero
     * yields 0 instead of dividing by it.
     */
    public void setProgress(float value, float maxValue) {
        txtProgressValue.setText(getFloatDec(value));
        txtTotalProgressValue.setText(getFloatDec(maxValue));
        setPerCent(maxValue == 0 ? 0 : (int) (value * 100 / maxValue));
    }

    private final Runnable mDrawRunnable = new Runnable() {

        @Override
        public void run() {
            // 每帧向目标值逼近剩余差值的 1/8（至少 1）
            int step;
            if (mDrawPerCent < mPerCent) {
                // Going from 0 toward 100, the steps are 13 (100>>3 = 12, plus 1), then 11 (87>>3
                // = 10, plus 1), and so on. The +1 keeps the last small gaps moving.
                step = (mPerCent - mDrawPerCent) >> 3;
                step++;

                mDrawPerCent += step;
                // Clamping stops the final step from overshooting the target.
                if (mDrawPerCent > mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            } else if (mDrawPerCent > mPerCent) {
                step = (mDrawPerCent - mPerCent) >> 3;
                step++;

                mDrawPerCent -= step;
                if (mDrawPerCent < mPerCent) {
                    mDrawPerCent = mPerCent;
                }
            }

            setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);
            invalidate();
            // Reschedules every 30 ms until the values meet, then clears isPlaying so the next
            // setPerCent posts again.
            if (mDrawPerCent != mPerCent) {
                postDelayed(this, 30);
            } else {
                isPlaying = false;
            }
        }
    };
    /**
     * Field initializers run before the constructor body, so the rpb_showPercent attribute
     * (default true) replaces this value.
     */
    private boolean showPercent = false;
    private boolean onlyShowCurrentProgress = false;

    private LinearLayout percentLayoutView;
    private LinearLayout innerTextLayout;
    private TextView txtProgressValue;
    private TextView txtProgressLabel;
    private TextView txtTotalProgressValue;
    private TextView txtTotalProgressLabel;
    private String mPercentLabel;
    private String mPercentTotalLabel;

    /**
     * Rounds half-up to two decimals and drops the fraction when none remains: 2.999 gives "3" and
     * 1.234 gives "1.23".
     */
    public static String getFloatDec(float f) {
        BigDecimal bd = new BigDecimal(f);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        float f2 = bd.floatValue();
        if (isDec(f2)) {
            return String.valueOf((int) f2);
        } else {
            return String.valueOf(f2);
        }
    }

    /**
     * True when scaling by 100 and truncating gives the same result as the integer part times 100,
     * meaning no hundredths remain.
     */
    private static boolean isDec(float f) {
        return ((int) f) * 100 == (int) (f * 100);
    }

    /**
     * Takes a dimension resource id and applies that dimension as a pixel size.
     */
    public void setPerCentTextSize(int dimenRes) {
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenRes));
    }

    /**
     * Takes a colour resource id; the arc picks up the new colour on its next draw, since this
     * method does not request a redraw.
     */
    public void setFgColor(int colorRes) {
        mFgColor = getResources().getColor(colorRes);
    }
}
