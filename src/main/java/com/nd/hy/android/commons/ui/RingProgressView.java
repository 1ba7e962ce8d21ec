/*
 * Draws a circular progress ring behind a centered percentage label and optional subtitle, and
 * animates the ring from the currently drawn value to each new target. The constructor builds the
 * two text views, reads the layout attributes (which may start the first animation) and then
 * stacks the labels in a centered vertical layout. `setPerCent` runs a one-second animator whose
 * updates call `setupPerCent`, which stores the drawn value, refreshes the label through the
 * presenter and invalidates. `onDraw` then turns that drawn value into a background ring plus a
 * foreground arc with rounded ends.
 */
package com.nd.hy.android.commons.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;

public class RingProgressView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
    private static final int FULL_ANGLE = 360;
    /**
     * Cuts the fraction off rather than rounding, so 66.7 shows as "66%".
     */
    public static final IPerPresenter DEFAULT_PRESENTER = new IPerPresenter() {
        @Override
        public String genText(float perCent) {
            return ((int) perCent) + "%";
        }
    };
    private static final int DEFAULT_FG_COLOR = 0xFF1E98FB;
    private static final int DEFAULT_BG_COLOR = 0xFFD8D8D8;
    private int mFgColor;
    private int mBgColor;
    private Paint mPaint;
    private Paint mPaintCircle;
    /**
     * Target value of the last request; the animation ends when the drawn value reaches it.
     */
    private float mPerCent;
    /**
     * Value currently shown by the ring and label; each new animation starts from here, so
     * changing the target mid-animation continues from the current position.
     */
    private float mDrawPerCent;
    private int strokeWidth;
    private boolean isTitleFirst;


    private TextView mTvPerCent;
    private TextView mTvSubHead;
    private IPerPresenter mPerPresenter;
    private ValueAnimator mCurrAnimator;
    private boolean isPlaying;


    public RingProgressView(Context context) {
        this(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The text views must exist before setTypedArray, which sets their text, size and color.
        initView(context);

        // A RelativeLayout skips onDraw by default, so without this the ring would never be
        // painted.
        setWillNotDraw(false);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressView);

        setTypedArray(typedArray);

        typedArray.recycle();

        // Runs after the attributes are read because the order of the labels depends on
        // isTitleFirst.
        appendViews(context);

    }
    private void appendViews(Context context) {

        LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutParams.addRule(CENTER_IN_PARENT);

        LinearLayout parentLayout = new LinearLayout(context);

        parentLayout.setLayoutParams(layoutParams);

        parentLayout.setOrientation(LinearLayout.VERTICAL);

        // With isTitleFirst the subtitle sits above the percentage; otherwise it sits below.
        if (isTitleFirst) {
            parentLayout.addView(mTvSubHead);
            parentLayout.addView(mTvPerCent);
        } else {
            parentLayout.addView(mTvPerCent);
            parentLayout.addView(mTvSubHead);
        }

        addView(parentLayout);
    }

    private void initView(Context context) {
        mTvPerCent = new TextView(context);
        mTvPerCent.setLayoutParams(getDefaultLayoutParams());
        mTvPerCent.setText("-");
        mTvSubHead = new TextView(context);
        mTvSubHead.setLayoutParams(getDefaultLayoutParams());
    }

    private void setTypedArray(TypedArray typedArray) {

        mFgColor = typedArray.getColor(R.styleable.RingProgressView_ringFgColor, DEFAULT_FG_COLOR);

        mBgColor = typedArray.getColor(R.styleable.RingProgressView_ringBgColor, DEFAULT_BG_COLOR);

        // Default is 16 raw pixels, not density-scaled.
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.RingProgressView_ringStrokeWidth, 16);

        isTitleFirst = typedArray.getBoolean(R.styleable.RingProgressView_ringTitleFirst, false);

        // Goes through the animated path, so an inflated view sweeps from 0 to its attribute
        // value.
        setPerCent(typedArray.getInteger(R.styleable.RingProgressView_ringPer, 0));

        // The 20sp default is converted to pixels first, matching the pixel unit passed to
        // setTextSize.
        mTvPerCent.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.RingProgressView_ringPerTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics())));
        mTvPerCent.setTextColor(typedArray.getColor(R.styleable.RingProgressView_ringPerTextColor, 0xFFBB0000));

        setSubHead(typedArray.getString(R.styleable.RingProgressView_ringSubText));
        mTvSubHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(R.styleable.RingProgressView_ringSubTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics())));
        mTvSubHead.setTextColor(typedArray.getColor(R.styleable.RingProgressView_ringSubTextColor, 0xFF000000));
    }

    private LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    public IPerPresenter getPerPresenter() {
        return mPerPresenter;
    }

    public void setPerPresenter(IPerPresenter perPresenter) {
        this.mPerPresenter = perPresenter;
    }

    public void setPerCent(float percent) {

        mPerCent = percent;

        // Cancelling first keeps two animators from writing mDrawPerCent at the same time.
        if ( mCurrAnimator != null ) {
            mCurrAnimator.cancel();
        }

        mCurrAnimator = ValueAnimator.ofFloat(mDrawPerCent, percent).setDuration(1000);
        mCurrAnimator.addUpdateListener(this);
        mCurrAnimator.start();
    }

    public void setPerCentNoAnim(float percent) {

        mPerCent = percent;
        // Dropping the animator stops a running one from overwriting the value set here.
        if ( mCurrAnimator != null ) {
            mCurrAnimator.cancel();
            mCurrAnimator = null;
        }
        setupPerCent(percent);

    }

    public void setPerCent(final float percent, int anmiStartDelay) {
        // A delay of zero or less starts the animation at once.
        if ( anmiStartDelay > 0 ) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setPerCent(percent);
                }
            }, anmiStartDelay);
        } else {
            setPerCent(percent);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float drawPer = (Float) valueAnimator.getAnimatedValue();
        setupPerCent(drawPer);
        // The final frame of a ValueAnimator lands exactly on the end value, so equality is enough
        // to detect completion.
        if ( mDrawPerCent == mPerCent ) {
            mCurrAnimator.cancel();
            mCurrAnimator = null;
        }
    }

    private void  setupPerCent(float drawPer) {
        mDrawPerCent = drawPer;
        // When no presenter is set, the default one is installed instead and the label changes
        // from the following update on.
        if ( mPerPresenter != null ) {
            mTvPerCent.setText(mPerPresenter.genText(mDrawPerCent));
        } else {
            mPerPresenter = DEFAULT_PRESENTER;
        }
        invalidate();
    }

    public void setSubHead(CharSequence text) {
        // Null or empty text hides the subtitle with GONE so it takes no space in the vertical
        // layout.
        boolean textEmpty = TextUtils.isEmpty(text);
        mTvSubHead.setText(textEmpty ? "" : text);
        mTvSubHead.setVisibility(textEmpty ? View.GONE : View.VISIBLE);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if ( mPaint == null ) {
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setFilterBitmap(true);
        }
        // The ring is painted before super.onDraw and before children are dispatched, so the
        // labels end up on top of it.
        drawSectorProgressBar(canvas, mPaint);
        super.onDraw(canvas);
    }

    private void drawSectorProgressBar(Canvas canvas, Paint paint) {
        // The percentage is cut to an int before scaling, then divided as an int: 37.9 gives 37 *
        // 360 / 100 = 133 degrees.
        int angle = ((int) mDrawPerCent) * FULL_ANGLE / 100;
        // Insetting by the full stroke width on each side keeps the stroke and its end caps inside
        // the view.
        RectF oval = new RectF(strokeWidth, strokeWidth,
                getWidth() - strokeWidth, getHeight() - strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(mBgColor);
        // Half the stroke width, e.g. 8 for 16, so each end dot is as wide as the stroke and
        // rounds off the arc end.
        int radius = strokeWidth >> 1;
        drawCornerArc(oval, -90, FULL_ANGLE, radius,  canvas, paint, true);

        paint.setColor(mFgColor);
        // At 0 degrees no end dots are drawn, so an empty progress leaves no stray dot at the top.
        drawCornerArc(oval, -90, angle, radius, canvas, paint, (angle > 0));
    }

    private void drawCornerArc(RectF oval, float startDegree, float sweepDegree, int cicleRadius, Canvas canvas, Paint paint, boolean enableDrawCorner) {

        canvas.drawArc(oval, startDegree, sweepDegree, false, paint);

        float drawRadius = (oval.right - oval.left) / 2;
        float drawRadiusY = (oval.bottom - oval.top) / 2;

        float cx = oval.left + drawRadius;
        float cy = oval.top + drawRadiusY;

        // Canvas angles run clockwise from three o'clock with y pointing down, so -90 gives sin =
        // -1 and the start point lands at the top of the oval.
        float sx = (float) (cx + drawRadius * Math.cos(Math.PI * startDegree / 180.0));
        float sy = (float) (cy + drawRadiusY * Math.sin(Math.PI * startDegree / 180.0));
        // End point of the sweep on the same ellipse, using separate x and y radii so non-square
        // views still match the drawn arc.
        float ex = (float) (cx + drawRadius * Math.cos(Math.PI * (sweepDegree + startDegree) / 180.0));
        float ey = (float) (cy + drawRadiusY * Math.sin(Math.PI * (sweepDegree + startDegree) / 180.0));

        if ( !enableDrawCorner ) {
            return;
        }

        if ( mPaintCircle == null ) {
            mPaintCircle = new Paint();
            mPaintCircle.setStyle(Paint.Style.FILL);
            mPaintCircle.setAntiAlias(true);
        }

        // The dots copy the color of the arc just drawn, so one fill paint serves both the
        // background and the foreground.
        mPaintCircle.setColor(paint.getColor());
        canvas.drawCircle(sx, sy, cicleRadius, mPaintCircle);
        canvas.drawCircle(ex, ey, cicleRadius, mPaintCircle);

    }


    /**
     * Supplies the label text for each drawn value during the animation.
     */
    public interface IPerPresenter {
        String genText(float perCent);
    }
}
