/*
 * Draws a circular progress ring and centres one of two text blocks inside it: a large percentage
 * with an explanatory label, or a current/total value pair with labels. The constructor reads the
 * styled attributes into fields and only then builds the text views from them. setPerCent stores a
 * target percent and, unless an animation is already scheduled, posts mDrawRunnable. Each step of
 * that runnable moves mDrawPerCent toward the target every 30 ms, rewrites the percent text and
 * invalidates, so onDraw repaints the foreground arc from mDrawPerCent. The setProgress overloads
 * write the formatted value texts, then either drive the ring through setPerCent or set the
 * percent text directly.
 */
package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.platform.course.core.R;

import java.math.BigDecimal;

/**
 * 下载 进度
 */
public class DownloadProgressBar extends RelativeLayout {
    //描述信息
    private LinearLayout percentLayoutView, innerTextLayout;
    /**
     * mTvPerCent and the explain label sit in percentLayoutView. The two value/label pairs sit in
     * innerTextLayout.
     */
    private TextView mTvPerCent, txtProgressExplainLabel, txtProgressValue, txtProgressLabel, txtTotalProgressValue, txtTotalProgressLabel;
    private float mProgressValueTextSize, mProgressLabelTextSize;
    private int mPerCentTextColor;
    /**
     * These defaults are overwritten by the attribute values in setTypedArray.
     */
    private boolean showPercent = true, onlyShowCurrentProgress = true;
    //画笔
    private int mFgColor, mBgColor, mDrawPerCent, mPerCent;
    /**
     * strokeWidth is kept in dp and converted to pixels with ResourceUtils.dpToPx on every draw.
     */
    private float strokeWidth;
    private float mPerCentTextSize, mPercentExplainLabelSize;
    private Paint mPaint;
    private static final int DEFAULT_FG_COLOR = 0xff3598db;
    private static final int DEFAULT_BG_COLOR = 0xffd9d9d9;
    /**
     * When false, the text jumps straight to the target while the ring still animates step by
     * step.
     */
    private boolean isShowTxtAnim;
    private String mPercentLabel, mPercentTotalLabel, mPercentExplainLabel;
    /**
     * True while mDrawRunnable is scheduled. It stops a second copy from being posted, so a
     * setPerCent call during an animation only moves the target of the running loop.
     */
    private boolean isPlaying;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A ViewGroup skips onDraw by default. Clearing this flag makes onDraw run so the ring
        // gets painted.
        this.setWillNotDraw(false);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.HyCsDownloadProgressBar);
        // Attributes must be read before initView, because initView sizes, colours and labels the
        // text views from these fields.
        setTypedArray(typedArray);
        initView(context);
    }


    /**
     * 初始化
     *
     * @param context 上下文
     */
    protected void initView(Context context) {
        //显示百分比的布局
        LayoutParams rl = new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Both text layouts share these params and are centred on top of each other; the
        // visibility settings at the end keep only one of them shown.
        rl.addRule(RelativeLayout.CENTER_IN_PARENT);
        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(rl);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);
        //百分比数字
        mTvPerCent = new TextView(context);
        LinearLayout.LayoutParams params = getDefaultLayoutParams();
        // This margin is a raw pixel value, not a dp value.
        params.topMargin = 16;
        mTvPerCent.setLayoutParams(params);
        // setTextSize(float) takes sp units. The value comes from getDimension, which returns
        // pixels for a set attribute, or the bare default 10 when the attribute is absent.
        mTvPerCent.setTextSize(mPerCentTextSize);
        mTvPerCent.setTextColor(mPerCentTextColor);
        mTvPerCent.setShadowLayer(8, 0, 6, 0x0f000000);
        percentLayoutView.addView(mTvPerCent);
        // This placeholder stays until the first animation step writes a percentage.
        mTvPerCent.setText("-/-");
        //百分比描述
        txtProgressExplainLabel = new TextView(context);
        txtProgressExplainLabel.setText(mPercentExplainLabel);
        txtProgressExplainLabel.setTextSize(mPercentExplainLabelSize);
        txtProgressExplainLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressExplainLabel.setLayoutParams(getDefaultLayoutParams());
        percentLayoutView.addView(txtProgressExplainLabel);
        addView(percentLayoutView);
        //不显示百分比的布局
        innerTextLayout = new LinearLayout(context);
        innerTextLayout.setLayoutParams(rl);
        innerTextLayout.setOrientation(LinearLayout.VERTICAL);
        //current value
        txtProgressValue = new TextView(context);
        txtProgressValue.setTextSize(mProgressValueTextSize);
        txtProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressValue);
        //current label
        txtProgressLabel = new TextView(context);
        txtProgressLabel.setText(mPercentLabel);
        txtProgressLabel.setTextSize(mProgressLabelTextSize);
        txtProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressLabel.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtProgressLabel);
        //total value
        txtTotalProgressValue = new TextView(context);
        txtTotalProgressValue.setTextSize(mProgressValueTextSize);
        txtTotalProgressValue.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressValue.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtTotalProgressValue);
        //total label
        txtTotalProgressLabel = new TextView(context);
        txtTotalProgressLabel.setText(mPercentTotalLabel);
        txtTotalProgressLabel.setTextSize(mProgressLabelTextSize);
        txtTotalProgressLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtTotalProgressLabel.setLayoutParams(getDefaultLayoutParams());
        innerTextLayout.addView(txtTotalProgressLabel);

        addView(innerTextLayout);
        // Visibility follows the attribute values: percent mode shows one layout, value mode shows
        // the other. onlyShowCurrentProgress also hides the total pair.
        percentLayoutView.setVisibility(showPercent ? VISIBLE : GONE);
        innerTextLayout.setVisibility(!showPercent ? VISIBLE : GONE);
        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
    }

    /**
     * typearray赋值
     *
     * @param array 属性数组
     */
    private void setTypedArray(TypedArray array) {
        mFgColor = array.getColor(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_fgColor, DEFAULT_FG_COLOR);
        mBgColor = array.getColor(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_bgColor, DEFAULT_BG_COLOR);
        // The default 6 is treated as dp when the ring is drawn.
        strokeWidth = array.getDimension(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_strokeWidth, 6);
        showPercent = array.getBoolean(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_showPercent, true);
        mPerCentTextSize = array.getDimension(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_perTextSize, 10);
        mProgressValueTextSize = array.getDimension(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_nopercent_valueTextSize, 35);
        mProgressLabelTextSize = array.getDimension(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_nopercent_labelTextSize, 11);
        // The percent text colour defaults to the foreground ring colour, so mFgColor must be read
        // before this line.
        mPerCentTextColor = array.getColor(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_perTextColor, mFgColor);
        mPercentLabel = array.getString(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_percent_label);
        mPercentTotalLabel = array.getString(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_percent_total_label);
        isShowTxtAnim = array.getBoolean(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_showTxtAnim, true);
        mPercentExplainLabel = array.getString(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_percent_explain_label);
        mPercentExplainLabelSize = array.getDimension(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_percent_explain_labelSize, 12);
        // setPerCent only posts the runnable and does not run it here, so the first step runs
        // after initView has created mTvPerCent.
        setPerCent(array.getInteger(R.styleable.HyCsDownloadProgressBar_ele_cs_dpb_per, 0));
        // Recycled only after the last read, since the TypedArray must not be used after recycle.
        array.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        return params;
    }

    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
        // Only toggles visibility. setPerText skips its update while showPercent is false, so
        // re-enabled percent text keeps its old value until the next animation step.
        percentLayoutView.setVisibility(showPercent ? VISIBLE : GONE);
        innerTextLayout.setVisibility(!showPercent ? VISIBLE : GONE);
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

    private void setPerText(int perCent) {
        // In value mode the ring still animates, but the percent text is left untouched.
        if (!showPercent) {
            return;
        }
        String str = perCent + "%";
        Spannable mSpannable = new Spannable.Factory().newSpannable(str);
        // The span doubles the size of the whole string, so "42%" is drawn at twice the base text
        // size.
        mSpannable.setSpan(new RelativeSizeSpan(2.0f), 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPerCent.setText(mSpannable);
    }

    public void setPerTextColor(@ColorInt int color) {
        mTvPerCent.setTextColor(color);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is created on the first draw and reused for every later frame.
        if (mPaint == null) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFilterBitmap(true);
        }
        // The ring is drawn in onDraw, before dispatchDraw draws the children, so the centred
        // texts appear on top of the arcs.
        drawSectorProgressBar(canvas, mPaint);
        super.onDraw(canvas);
    }

    private void drawSectorProgressBar(Canvas canvas, Paint paint) {
        // The expression reduces to mDrawPerCent * 360 / 100 in integer math. For example, 42
        // gives 15120 / 100 = 151 degrees.
        int arc = 360 - (360 - mDrawPerCent * 360 / 100);
        int strokeWidthPx = ResourceUtils.dpToPx(getContext(), strokeWidth);
        // Insetting the oval by the full stroke width keeps the half of the stroke that lies
        // outside the path within the view bounds.
        RectF oval = new RectF(strokeWidthPx, strokeWidthPx, getWidth() - strokeWidthPx, getHeight() - strokeWidthPx);
        paint.setStrokeWidth(strokeWidthPx);
        paint.setColor(mBgColor);
        int centerWidth = strokeWidthPx >> 1;
        // The background is a full circle starting at -90 degrees (the top). The foreground arc
        // starts there too, so progress fills clockwise from twelve o'clock.
        drawCornerArc(oval, -90, 360, centerWidth, canvas, paint);
        paint.setColor(mFgColor);
        paint.setShadowLayer(8, 0, 6, 0x0f000000);
        drawCornerArc(oval, -90, arc, centerWidth, canvas, paint);
    }

    private void drawCornerArc(RectF oval, float startAngle, float arc, int centerWidth, Canvas canvas, Paint paint) {
        canvas.drawArc(oval, startAngle, arc, false, paint);
    }

    /**
     * 设置百分比
     *
     * @param perCent 百分比
     */
    public void setPerCent(int perCent) {
        mPerCent = perCent;
        // While a loop is running, only the target changes. The running runnable picks up the new
        // mPerCent on its next step.
        if (!isPlaying) {
            isPlaying = true;
            post(mDrawRunnable);
        }
    }


    /**
     * 描述信息
     *
     * @param per   当前进度
     * @param total 总进度
     */
    public void setProgress(float per, float total) {
        txtProgressValue.setText(getFloatDec(per));
        txtTotalProgressValue.setText(getFloatDec(total));
        // With total 0 the percent is taken as 0.
        setPerCent(total == 0 ? 0 : (int) (per * 100 / total));
    }


    /**
     * 描述信息
     *
     * @param per     当前进度
     * @param total   总进度
     * @param percent 百分比文字
     */
    public void setProgress(float per, float total, String percent) {

        txtProgressValue.setText(getFloatDec(per));
        txtTotalProgressValue.setText(getFloatDec(total));

        // These overloads never touch mPerCent, so the ring does not move. A later animation step
        // can still overwrite this text through setPerText.
        mTvPerCent.setText(percent);
    }


    /**
     * 描述信息
     *
     * @param per   当前进度
     * @param total 总进度
     * @param text  百分比文字
     */
    public void setProgress(float per, float total, Spanned text) {

        txtProgressValue.setText(getFloatDec(per));
        txtTotalProgressValue.setText(getFloatDec(total));

        mTvPerCent.setText(text);
    }

    /**
     * 得到两位小数的进度
     *
     * @param per 进度
     * @return 格式化后的字符串
     */
    public static String getFloatDec(float per) {
        // Rounds half up to two decimals from the exact binary value of the float. For example,
        // 2.999f becomes 3.00, and isDec then turns it into "3". A value of 3.456f becomes "3.46".
        float newPer = new BigDecimal(per).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (isDec(newPer)) {
            return String.valueOf((int) newPer);
        }
        return String.valueOf(newPer);
    }

    /**
     * 判断两位小数内是否为整数
     *
     * @param per 进度
     * @return 是否为整数
     */
    private static boolean isDec(float per) {
        int newPer = (int) per;
        // Truncates both sides and compares them in hundredths, so this is true when no fractional
        // part survives at two decimals. For example, 3.0 gives 300 == 300, while 3.46 gives 300
        // against about 345 or 346.
        return newPer * 100 == (int) (per * 100);
    }


    private final Runnable mDrawRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDrawPerCent < mPerCent) {
                // The subtraction binds tighter than the shift, so each step is one eighth of the
                // gap plus 1. The +1 keeps gaps under 8 moving. For example, going from 0 to 80
                // steps to 11 (80 >> 3 = 10, plus 1), then to 20. The clamp below stops any
                // overshoot.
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
            setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);

            invalidate();
            if (mDrawPerCent != mPerCent) {
                // Reposts every 30 ms until the drawn value reaches the target. Clearing isPlaying
                // at the end lets the next setPerCent start a new loop.
                postDelayed(this, 30);
            } else {
                isPlaying = false;
            }
        }
    };
}
