/*
 * Draws a ring-shaped progress indicator on the layout's own canvas, with an optional centred
 * TextView that shows either a percentage or a fixed custom string. Styled attributes are read
 * once in the constructor, before the text view is built, because the text view uses the stroke
 * width and text settings. setProgress stores a target percent and posts a runnable that moves the
 * drawn percent toward it in eased steps every 30 ms, invalidating each time. onDraw then paints a
 * full-span background arc, a coloured arc proportional to the drawn percent, and optional round
 * caps at its ends. The isPlaying flag keeps a second animation chain from being posted while one
 * is running.
 */
package com.nd.hy.ele.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.ele.common.widget.util.ViewUtil;

/**
 * 环形进度条.
 */
public class CommonRingProgressBar extends RelativeLayout {
    /**
     * 默认背景颜色.
     */
    private static final int DEFAULT_BG_COLOR = 0xFFD9D9D9;
    /**
     * 默认前景色.
     */
    private static final int DEFAULT_FG_COLOR = 0xFF3598DB;

    private int mFgColor;
    private int mBgColor;
    private float strokeWidth;
    private boolean isShowText;
    private int mCenterTextColor;
    private float mCenterTextSize;
    private boolean isShowAnim;
    /**
     * Target percent set by setProgress, capped at 100; mDrawPerCent is the value actually painted
     * and trails this during animation.
     */
    private int mPerCent;
    private int mDrawPerCent;
    private String mCustomString;
    private Paint mPaint;
    private TextView mTvCenter;

    private boolean isStartRound;
    private boolean isEndRound;
    /**
     * Sweep in degrees for 100 percent, endAngle minus startAngle; the defaults -90 and 270 give a
     * full 360 circle starting at the top.
     */
    private int totalAngle;
    private int startAngle;
    private int endAngle;
    /**
     * 正在动画绘制中.
     */
    private boolean isPlaying;

    public CommonRingProgressBar(Context context) {
        this(context, null);
    }

    public CommonRingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless this flag is cleared, and the ring is painted there.
        setWillNotDraw(false);
        // Must run before initView, which reads strokeWidth, mCenterTextSize and mCenterTextColor.
        setTypedArray(context.obtainStyledAttributes(attrs, R.styleable.CommonRingProgressBar));
        initView(context);
        // With a zero initial percent the drawn value is already zero, so no animation is posted.
        if (mPerCent != 0) {
            setProgress(mPerCent);
        }
    }

    protected void initView(Context context) {
        setGravity(Gravity.CENTER);
        mTvCenter = new TextView(context);

        LinearLayout.LayoutParams params = getDefaultLayoutParams();
        int paddings = (int) strokeWidth;
        // Padding equal to the stroke width keeps the text clear of the ring.
        mTvCenter.setPadding(paddings, paddings, paddings, paddings);
        mTvCenter.setLayoutParams(params);
        mTvCenter.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCenterTextSize);
        mTvCenter.setTextColor(mCenterTextColor);
        addView(mTvCenter);
    }

    private void setTypedArray(TypedArray array) {
        mFgColor = array.getColor(R.styleable.CommonRingProgressBar_drpb_fgColor, DEFAULT_FG_COLOR);
        mBgColor = array.getColor(R.styleable.CommonRingProgressBar_drpb_bgColor, DEFAULT_BG_COLOR);
        strokeWidth = array.getDimension(R.styleable.CommonRingProgressBar_drpb_strokeWidth, ViewUtil.dpToPx(getContext(), 6));
        isShowText = array.getBoolean(R.styleable.CommonRingProgressBar_drpb_showText, false);
        mCenterTextColor = array.getColor(R.styleable.CommonRingProgressBar_drpb_centerTextColor, DEFAULT_FG_COLOR);
        mCenterTextSize = array.getDimension(R.styleable.CommonRingProgressBar_drpb_centerTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        isShowAnim = array.getBoolean(R.styleable.CommonRingProgressBar_drpb_showAnim, true);
        mPerCent = array.getInteger(R.styleable.CommonRingProgressBar_drpb_percent, 0);
        mCustomString = array.getString(R.styleable.CommonRingProgressBar_drpb_customText);
        isStartRound = array.getBoolean(R.styleable.CommonRingProgressBar_drpb_isStartRound, true);
        isEndRound = array.getBoolean(R.styleable.CommonRingProgressBar_drpb_isEndRound, true);
        startAngle = array.getInteger(R.styleable.CommonRingProgressBar_drpb_startAngle, -90);
        endAngle = array.getInteger(R.styleable.CommonRingProgressBar_drpb_endAngle, 270);
        totalAngle = endAngle - startAngle;

        array.recycle();
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        return params;
    }

    private void setPerText(int percent) {
        if (!isShowText) {
            return;
        }
        String progressStr = String.valueOf(percent) + "%";
        mTvCenter.setText(progressStr);
    }

    /**
     * 动画进度回调.
     */
    private final Runnable mDrawRunnable = new Runnable() {
        @Override
        public void run() {
            if (isShowAnim) {
                if (mDrawPerCent < mPerCent) {
                    // Eased step of one eighth of the remaining gap plus one, so it always moves
                    // by at least 1: from 0 toward 80 the drawn value goes 11, 20, 28, 35 and so
                    // on, ending with steps of 1, and the clamp stops any overshoot.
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

                // With a custom string set, setProgress shows that string and the percentage text
                // is left untouched.
                if (TextUtils.isEmpty(mCustomString)) {
                    setPerText(mDrawPerCent);
                }

                invalidate();
                // Reposts itself every 30 ms until the target is reached; mPerCent is read on each
                // run, so a target changed mid-animation is followed. Clearing isPlaying lets the
                // next setProgress start a new chain.
                if (mDrawPerCent != mPerCent) {
                    postDelayed(this, 30);
                } else {
                    isPlaying = false;
                }
            } else {
                // Without animation the ring jumps straight to the target in one frame.
                mDrawPerCent = mPerCent;
                if (TextUtils.isEmpty(mCustomString)) {
                    setPerText(mDrawPerCent);
                }
                invalidate();
                isPlaying = false;
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        if (null == mPaint) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFilterBitmap(true);
        }
        // The ring is painted here, before the children are drawn, so the centre text appears on
        // top of it.
        drawSectorProgressBar(canvas, mPaint);
        super.onDraw(canvas);
    }

    /**
     * 绘制扇形进度条.
     */
    private void drawSectorProgressBar(Canvas canvas, Paint paint) {
        // Integer degrees, e.g. 25 percent of a 360 sweep gives 90.
        int angle = (mDrawPerCent * totalAngle) / 100;
        int strokeWidthPx = (int) strokeWidth;
        // Both sides of the bounding square come from the width, inset by the stroke width, so the
        // ring's diameter follows the width only.
        RectF rectF = new RectF(strokeWidthPx, strokeWidthPx, getWidth()
                - strokeWidthPx, getWidth() - strokeWidthPx);
        paint.setStrokeWidth(strokeWidthPx);

        paint.setColor(mBgColor); // 背景颜色
        drawCornerArc(rectF, startAngle, totalAngle, canvas, paint);

        paint.setColor(mFgColor); // 前景颜色
        paint.setShadowLayer(8, 0, 6, 0x0f000000);
        drawCornerArc(rectF, startAngle, angle, canvas, paint);
        if (mDrawPerCent == 0) { //当进度为0的时候，端点不显示
            return;
        }
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(mFgColor);
        circlePaint.setStyle(Paint.Style.FILL);
        int fgCircleX = getWidth() / 2;
        int fgCircleY = getWidth() / 2;
        // Radius of the arc's centre line, so caps of radius strokeWidthPx / 2 centred on it round
        // off the stroke ends.
        int fgCircleR = (getWidth() - 2 * strokeWidthPx) / 2;

        if (isStartRound) {//起始角是否要画圆角
            // Adding 360 is a full turn and leaves cos and sin unchanged; the cap sits at
            // startAngle on the centre line, e.g. -90 puts it at the top of the ring.
            canvas.drawCircle((float) (fgCircleX + fgCircleR * Math.cos(Math.PI * (startAngle + 360) / 180)),
                    (float) (fgCircleY + fgCircleR * Math.sin(Math.PI * (startAngle + 360) / 180)), strokeWidthPx / 2,
                    circlePaint);
        }
        // At 100% of a full circle the end meets the start, so only the start cap is drawn.
        if (isEndRound && (mDrawPerCent != 100 || totalAngle != 360)) {
            canvas.drawCircle((float) (fgCircleX + fgCircleR * Math.cos(Math.PI * (startAngle + 360 + angle) / 180)),
                    (float) (fgCircleY + fgCircleR * Math.sin(Math.PI * (startAngle + 360 + angle) / 180)), strokeWidthPx / 2,
                    circlePaint);
        }
    }

    /**
     * 绘制圆弧
     */
    private void drawCornerArc(RectF rect, float mStartAngle, float mEndAngle, Canvas canvas, Paint paint) {
        // drawArc's third argument is a sweep measured from the start angle, which is why callers
        // pass totalAngle or angle here.
        canvas.drawArc(rect, mStartAngle, mEndAngle, false, paint);
    }

    /**
     * 设置进度数.
     *
     * @param progress int
     */
    public void setProgress(int progress) {
        // Only values above 100 are capped; the target is stored even while an animation runs, and
        // the running chain moves toward it.
        this.mPerCent = progress > 100 ? 100 : progress;
        if (!isPlaying) {
            isPlaying = true;
            post(mDrawRunnable);
        }

        if (isShowText) {
            // The custom string replaces the percentage text whenever text display is on.
            if (!TextUtils.isEmpty(mCustomString)) {
                mTvCenter.setText(mCustomString);
            }
        }
    }

}
