/*
 * Draws a ring progress indicator, with a full background circle and a coloured arc that sweeps
 * clockwise from the top, under one of two centred text overlays: a percentage with an explanatory
 * label, or current and total value pairs. Styling comes from XML attributes read in the
 * constructor before initView builds the text views, because initView uses the sizes, colours and
 * labels those attributes fill in. setPerCent records the percentage and posts a runnable that
 * updates the text and invalidates the view, and onDraw then draws the arc from mDrawPerCent.
 * showPercent chooses which overlay is visible, and onlyShowCurrentProgress hides the total pair.
 */
package com.nd.hy.android.lesson.core.views.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.android.lesson.core.R;

import java.math.BigDecimal;

/**
 * 扇形下载进度条
 */
public class DownloadProgressBar extends RelativeLayout {

    /**
     * Used as the arc colour when the layout gives none, and through mFgColor as the fallback
     * percentage text colour.
     */
    private static final int DEFAULT_FG_COLOR = 0xFF3598DB;

    private static final int DEFAULT_BG_COLOR = 0xFFD9D9D9;

    private int              mFgColor;

    private int              mBgColor;

    private float            mPerCentTextSize;

    private int              mPerCentTextColor;

    private Paint            mPaint;

    /**
     * Target percentage last passed to setPerCent.
     */
    private int              mPerCent;

    /**
     * Percentage that the arc and the animated text are drawn from. The runnable moves it toward
     * mPerCent whenever the two differ.
     */
    private int              mDrawPerCent;

    /**
     * Read as a dimension and passed through ResourceUtils.dpToPx at draw time. The result is both
     * the stroke width and the inset of the arc's bounds.
     */
    private float            strokeWidth;

    private float            mProgressValueTextSize;

    private float            mProgressLabelTextSize;

    private float            mPercentExplainLabelSize;

    private String           mPercentLabel;

    private String           mPercentTotalLabel;

    private String           mPercentExplainLabel;

    private TextView         mTvPerCent;

    private TextView         txtProgressLabel;

    private TextView         txtProgressValue;

    private TextView         txtTotalProgressLabel;

    private TextView         txtTotalProgressValue;

    private TextView         txtProgressExplainLabel;

    /**
     * True shows the percentage overlay; false shows the value and label overlay.
     */
    private boolean          showPercent       = true;

    /**
     * When true, the percentage text follows mDrawPerCent; otherwise it shows mPerCent directly.
     */
    private boolean          isShowTxtAnim;

    /**
     * When true, the total value and label stay GONE in the value overlay.
     */
    private boolean          onlyShowCurrentProgress = true;

    private LinearLayout     percentLayoutView;

    private LinearLayout     innerTextLayout;

    /**
     * True while mDrawRunnable is queued or still reposting itself, so repeated setPerCent calls
     * don't queue a second copy.
     */
    private boolean          isPlaying;

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip onDraw by default, and the arc is painted in onDraw, so this flag must
        // be cleared.
        setWillNotDraw(false);

        // Must run before initView, because the text sizes, colours and labels used there are
        // assigned here. It also calls setPerCent, and the runnable it posts runs later, after
        // initView has created mTvPerCent.
        setTypedArray(context.obtainStyledAttributes(attrs, R.styleable.HyLessonDownloadProgressBar));
        initView(context);
    }

    /**
     * 初始化视图
     * 
     * @param context 上下文
     */
    protected void initView(Context context) {
        // Both overlays share this params object, so they are centred in the same spot and only
        // visibility tells them apart.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        percentLayoutView = new LinearLayout(context);
        percentLayoutView.setLayoutParams(layoutParams);
        percentLayoutView.setOrientation(LinearLayout.VERTICAL);

        mTvPerCent = new TextView(context);
        LinearLayout.LayoutParams lp = getDefaultLayoutParams();
        // The value 16 is in pixels, because LayoutParams margins are raw pixel counts.
        lp.topMargin = 16;
        mTvPerCent.setLayoutParams(lp);
        mTvPerCent.setTextSize(mPerCentTextSize);
        mTvPerCent.setTextColor(mPerCentTextColor);
        mTvPerCent.setShadowLayer(8, 0, 6, 0x0f000000);
        percentLayoutView.addView(mTvPerCent);
        // Placeholder text shown until the first posted setPerText call replaces it, unless
        // showPercent is false.
        mTvPerCent.setText("-/-");

        txtProgressExplainLabel = new TextView(context);
        txtProgressExplainLabel.setText(mPercentExplainLabel);
        txtProgressExplainLabel.setTextSize(mPercentExplainLabelSize);
        txtProgressExplainLabel.setTextColor(getResources().getColor(android.R.color.white));
        txtProgressExplainLabel.setLayoutParams(getDefaultLayoutParams());
        percentLayoutView.addView(txtProgressExplainLabel);

        addView(percentLayoutView);

        innerTextLayout = new LinearLayout(context);
        innerTextLayout.setLayoutParams(layoutParams);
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
        innerTextLayout.addView(txtTotalProgressLabel);
        addView(innerTextLayout);

        // Applies the attribute values read earlier. The setters below apply the same rules when
        // the mode changes at runtime.
        percentLayoutView.setVisibility(showPercent ? VISIBLE : GONE);
        innerTextLayout.setVisibility(showPercent ? GONE : VISIBLE);

        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
    }

    /**
     * 设置属性
     * 
     * @param array 属性设置
     */
    private void setTypedArray(TypedArray array) {
        mFgColor = array.getColor(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_fgColor,
                                  DEFAULT_FG_COLOR);
        mBgColor = array.getColor(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_bgColor,
                                  DEFAULT_BG_COLOR);
        strokeWidth = array.getDimension(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_strokeWidth,
                                         6);
        showPercent = array.getBoolean(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_showPercent,
                                       true);
        mPerCentTextSize = array.getDimension(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_perTextSize,
                                              10);
        mProgressValueTextSize = array.getDimension(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_nopercent_valueTextSize,
                                                    35);
        mProgressLabelTextSize = array.getDimension(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_nopercent_labelTextSize,
                                                    11);
        mPerCentTextColor = array.getColor(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_perTextColor,
                                           mFgColor);
        mPercentLabel = array.getString(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_percent_label);
        mPercentTotalLabel = array.getString(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_percent_total_label);
        isShowTxtAnim = array.getBoolean(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_showTxtAnim,
                                         true);
        mPercentExplainLabel = array.getString(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_percent_explain_label);
        mPercentExplainLabelSize = array.getDimension(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_percent_explain_labelSize,
                                                      12);
        // Starts from the XML percentage, defaulting to 0. The call happens before recycle, while
        // the array is still valid.
        setPerCent(array.getInteger(R.styleable.HyLessonDownloadProgressBar_ele_lesson_dpb_per, 0));
        array.recycle();
    }

    /**
     * 默认布局参数
     * 
     * @return 布局
     */
    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * 设置显示百分比
     * 
     * @param showPercent 是否显示百分比
     */
    public void setShowPercent(boolean showPercent) {
        this.showPercent = showPercent;
        percentLayoutView.setVisibility(showPercent ? VISIBLE : GONE);
        innerTextLayout.setVisibility(showPercent ? GONE : VISIBLE);
    }

    /**
     * 设置是否总进度
     * 
     * @param onlyShowCurrentProgress 是否显示总进度
     */
    public void setOnlyShowCurrentProgress(boolean onlyShowCurrentProgress) {
        this.onlyShowCurrentProgress = onlyShowCurrentProgress;
        txtTotalProgressValue.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
        txtTotalProgressLabel.setVisibility(onlyShowCurrentProgress ? GONE : VISIBLE);
    }

    /**
     * 获取现实总进度
     * 
     * @return 获取现实总进度
     */
    public boolean isOnlyShowCurrentProgress() {
        return onlyShowCurrentProgress;
    }

    /**
     * 获取显示百分比
     * 
     * @return 是否
     */
    public boolean isShowPercent() {
        return showPercent;
    }

    /**
     * 设置中间文字
     * 
     * @param per 百分多少
     */
    private void setPerText(int per) {
        // In value-pair mode the percentage text is left as it was, so the arc can still change
        // without any text update.
        if (!showPercent) {
            return;
        }
        // For 45 this produces "45%", with the whole string drawn at twice the view's text size
        // because of the span.
        String pro = per + "%";
        Spannable text = new Spannable.Factory().newSpannable(pro);
        CharacterStyle style = new RelativeSizeSpan(2f);
        text.setSpan(style, 0, pro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPerCent.setText(text);
    }

    /**
     * 设置百分比文字颜色
     * 
     * @param color 百分比文字颜色
     */
    public void setPerTextColor(int color) {
        mTvPerCent.setTextColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The Paint is built on the first draw and reused afterwards, which avoids allocating
        // during each draw.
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
     * 绘制扇形进度
     * 
     * @param canvas 画布
     * @param paint 画笔
     */
    private void drawSectorProgressBar(Canvas canvas, Paint paint) {
        // Integer arithmetic: 37 gives 37*360/100 = 133 degrees, and 100 gives a full 360.
        int sweep = mDrawPerCent * 360 / 100;
        // 绘制扇形
        int dpToPx = ResourceUtils.dpToPx(getContext(), strokeWidth);
        int offset = dpToPx >> 1;
        // The rectangle is inset by the full stroke width on every side. The stroke is centred on
        // the arc's path, so this leaves a margin of half a stroke inside the view.
        RectF rect = new RectF(dpToPx,
                               dpToPx,
                               getWidth() - dpToPx,
                               getHeight() - dpToPx);

        paint.setStrokeWidth(dpToPx);
        // 背景圆弧
        paint.setColor(mBgColor);
        // Starting at -90 degrees puts the origin at 12 o'clock. This arc is the full background
        // circle.
        drawCornerArc(rect, -90, 360, offset, canvas, paint);

        // 前景圆弧
        paint.setColor(mFgColor);
        paint.setShadowLayer(8, 0, 6, 0x0f000000);
        drawCornerArc(rect, -90, sweep, offset, canvas, paint);

    }

    /**
     * 绘制圆弧
     * 
     * @param rect 区域
     * @param startAngle 开始角度，x轴正半轴为0度，顺时针方向增加
     * @param sweepAngle 扫过的角度
     * @param offset 圆角偏移（未使用）
     * @param canvas 画布
     * @param paint 画笔
     */
    private void drawCornerArc(RectF rect, float startAngle, float sweepAngle, int offset, Canvas canvas,
            Paint paint) {
        // Because useCenter is false, only the ring outline is stroked, with no wedge lines to the
        // centre.
        canvas.drawArc(rect, startAngle, sweepAngle, false, paint);
    }

    /**
     * 设置进度
     * 
     * @param per 百分比
     */
    public void setPerCent(int per) {
        // Both fields take the new value, so the posted runnable sees no gap. It sets the text
        // once, invalidates the view and stops.
        mPerCent = per;
        mDrawPerCent = mPerCent;
        if (!isPlaying) {
            isPlaying = true;
            // post defers the work to the view's UI thread queue, so it is safe to call even
            // during construction.
            post(mDrawRunnable);
        }
    }

    /**
     * Each run takes one step toward mPerCent, updates the text and redraws, and reposts itself
     * every 30 ms until the two values match.
     */
    private final Runnable mDrawRunnable = new Runnable() {
                                             @Override
                                             public void run() {
                                                 if (mDrawPerCent < mPerCent) {
                                                     // Each step covers one eighth of the gap plus one,
                                                     // so a gap of 40 moves by 6, and a gap below 8 moves
                                                     // by 1. The clamp below prevents overshoot.
                                                     mDrawPerCent += (((mPerCent - mDrawPerCent) >> 3) + 1);
                                                     if (mDrawPerCent > mPerCent) {
                                                         mDrawPerCent = mPerCent;
                                                     }
                                                 } else if (mDrawPerCent > mPerCent) {
                                                     mDrawPerCent -= (((mDrawPerCent - mPerCent) >> 3) + 1);
                                                     if (mDrawPerCent < mPerCent) {
                                                         mDrawPerCent = mPerCent;
                                                     }
                                                 }
                                                 setPerText(isShowTxtAnim ? mDrawPerCent : mPerCent);
                                                 invalidate();
                                                 // Clearing isPlaying here lets the next setPerCent
                                                 // post the runnable again.
                                                 if (mDrawPerCent != mPerCent) {
                                                     postDelayed(this, 30);
                                                 } else {
                                                     isPlaying = false;
                                                 }
                                             }
                                         };

    /**
     * 设置当前进度与总进度
     * 
     * @param per 当前进度
     * @param totalPer 总进度
     */
    public void setProgress(float per, float totalPer) {
        txtProgressValue.setText(getFloatDec(per));
        txtTotalProgressValue.setText(getFloatDec(totalPer));
        // The result is truncated, so 1.5 of 4 gives 37. A totalPer of 0 gives 0.
        setPerCent(totalPer != 0 ? (int) (per * 100 / totalPer) : 0);
    }

    /**
     * Sets the percentage text directly and bypasses setPerCent, so mPerCent and the arc stay as
     * they were. The text is shown even when showPercent is false, because setPerText's check is
     * skipped.
     */
    public void setProgress(float per, float totalPer, String text) {
        txtProgressValue.setText(getFloatDec(per));
        txtTotalProgressValue.setText(getFloatDec(totalPer));
        mTvPerCent.setText(text);
    }

    /**
     * Same as the String overload, but any spans on spanned reach the TextView for styling.
     */
    public void setProgress(float per, float totalPer, Spanned spanned) {
        txtProgressValue.setText(getFloatDec(per));
        txtTotalProgressValue.setText(getFloatDec(totalPer));
        mTvPerCent.setText(spanned);
    }

    /**
     * Rounds half-up to two decimals, using BigDecimal on the float's exact value, then drops the
     * fraction if it is zero. So 3.0 gives "3", 2.456 gives "2.46", and 0.999 rounds to 1.0 and
     * gives "1".
     */
    public static String getFloatDec(float floatV) {
        float floatValue = new BigDecimal(floatV).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
        if (isDec(floatValue)) {
            return String.valueOf((int) floatValue);
        }
        return String.valueOf(floatValue);
    }

    /**
     * True when the value has nothing in its first two decimal places: 3.0 gives 300 == 300, while
     * 2.5 gives 200 versus 250.
     */
    private static boolean isDec(float floatV) {
        return (int) (floatV) * 100 == (int) (floatV * 100);
    }

}
