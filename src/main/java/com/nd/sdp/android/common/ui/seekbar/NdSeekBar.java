/*
 * A horizontal seek bar View that draws a track, optional tick marks with labels, and one or two
 * thumbs over a numeric range held in the shared NdProgress object. Settings come either from XML
 * attributes through initAttrs, or from a Builder through apply; initParams then derives radii and
 * paints, builds the tick values and creates the indicator. Each onMeasure pass recomputes
 * paddings, track ends and tick x positions, and onDraw paints from that geometry. Touches turn an
 * x position into a value, move the thumbs, and report through OnSeekChangeListener: onDragging
 * while the value changes, onSeekValueChanged on release. On release the thumb can also animate to
 * the closest tick value.
 */
package com.nd.sdp.android.common.ui.seekbar;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.btn.R;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自定义拖动条，可以支持单拖动条和双拖动条效果
 */
public class NdSeekBar extends View {

    public static final String TAG = "NdSeekBar";

    /**
     * Size cap in dp. Thumb drawables are capped at this width and tick drawables at half of it,
     * and initSeekBarInfo adds half of it to each side padding.
     */
    private static final int THUMB_MAX_WIDTH = 16;//dp

    /**
     * onDragging receives getProgressRange whenever a drag, animation frame or setProgress changes
     * the value. onSeekValueChanged receives getProgressResult on release, or the snapped value
     * when autoAdjustThumb takes over.
     */
    public interface OnSeekChangeListener {
        void onDragging(float[] progresses);

        void onSeekValueChanged(float[] values);
    }

    private Paint mStockPaint;
    private TextPaint mTextPaint;
    /**
     * The one value model read by drawing, touch handling, the indicator and the public getters.
     * Subclasses can reach it directly.
     */
    protected final NdProgress mProgress = new NdProgress();
    /**
     * Snapshot taken before each change. progressChange compares it with mProgress to decide
     * whether onDragging fires.
     */
    private NdProgress mLastProgress;
    private Rect mRect;
    private float mThumbRadius;
    /**
     * Hit radius for the default thumb, 1.2 times mThumbRadius. With a custom drawable it equals
     * mThumbRadius. It feeds mCustomDrawableMaxHeight.
     */
    private float mThumbTouchRadius;
    private float mTickRadius;

    /**
     * Pixel x of each tick, written by initTextsArray together with mTextCenterX, so both hold the
     * same values.
     */
    private float[] mTickMarksX;
    /**
     * Allocated only when tick marks show. initTextsArray and drawTickTexts depend on that.
     */
    private float[] mTextCenterX;
    private float[] mTickTextsWidth;
    private float[] mProgressArr;//每个刻度点的刻度所代表的数值
    private String[] mTickTextsArr;

    /**
     * track 拖动条
     */
    private int mBackgroundTrackSize;
    private int mProgressTrackSize;
    /**
     * left and right are the x centres of the left and right thumbs, and top equals bottom as the
     * single y of the track line.
     */
    private RectF mProgressTrack;
    /**
     * Spans the whole seek length from mPaddingLeft to mMeasuredWidth - mPaddingRight.
     */
    private RectF mBackgroundTrack;
    private int mProgressTrackColor;
    private int mBackgroundTrackColor;
    private boolean mTrackRoundedCorners;
    /**
     * thumb 拖动按钮
     */
    private Bitmap mUnselectTickMarksBitmap;
    private Bitmap mSelectTickMarksBitmap;
    protected Bitmap mThumbDisableBitmap;
    protected Bitmap mThumbBitmap;
    protected Drawable mThumbDrawableDisable;
    protected Drawable mThumbDrawableEnable;
    private int mThumbSize;
    private boolean mHideThumb;

    /**
     * 自定义控件设置
     */
    private boolean mUserSeekable;
    /**
     * When true, touch x is mirrored in calculateTouchX and labels are drawn in reverse order.
     */
    private boolean mR2L;

    /**
     * tick mark小圆点
     */
    private int mTicksCount = 5;//number of ticks
    private float mSeekLength;//整个SeekBar的长度(不包括左右paddings)
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private float mSeekBlockLength;//每个刻度之间的长度
    /**
     * Baseline y for tick labels, set in refreshSeekBarLocation.
     */
    private float mTickTextY;
    /**
     * Label glyph height plus 3dp. onMeasure adds it to the view height when tick marks show.
     */
    private int mTickTextsHeight;
    protected Drawable mTickMarksDrawableEnable;
    protected Drawable mTickMarksDrawableDisable;

    /**
     * tick 刻度属性
     */
    private int mTickMarksSize;
    private int mTickTextsSize;
    private Typeface mTextsTypeface;
    private int mSelectedTickMarksColor;
    private int mUnSelectedTickMarksColor;
    private int mSelectedTextsColor;
    private int mUnselectedTextsColor;
    private int mHoveredTextColor;

    /**
     * Indicator fields
     */
    private int mIndicatorColor;
    private int mIndicatorTextSize;
    private int mIndicatorTextColor;
    private boolean mIndicatorStayAlways;
    private View mIndicatorContentView;
    private View mIndicatorTopContentView;
    private IndicatorInterface mIndicator;
    /**
     * Passed unchanged to onCreateIndicator; defaults to 2 from XML.
     */
    private int mShowIndicatorType;
    private String mIndicatorTextFormat;
    private boolean mOnlyThumbDraggable;
    /**
     * 精确到小数点后scale位
     */
    private int mScale = 1;
    private int mMeasuredWidth;
    /**
     * 响应移动范围误差
     */
    private float mFaultTolerance = -1;
    /**
     * A value of -1 means not yet read. updateStayIndicator fills it from the default display
     * once.
     */
    private float mScreenWidth = -1;
    /**
     * Twice the larger of the thumb touch radius and the tick radius. The tick label baseline is
     * placed below this height.
     */
    private float mCustomDrawableMaxHeight;
    /**
     * Labels matched by index to the final tick list, after collectTicksInfo has added the limits.
     * Entry 0 therefore labels the minimum tick.
     */
    List<String> mDiyTickTexts;
    /**
     * Custom tick values. When non-empty, collectTicksInfo adds the limits, removes duplicates,
     * sorts the list and resets mTicksCount to its size.
     */
    List<Integer> mDiyTickValues;
    private OnSeekChangeListener mSeekChangeListener;
    /**
     * Label array from XML. It is used only when mDiyTickTexts has no entry for a position.
     */
    private CharSequence[] mTickTextsCustomArray;

    /**
     * Attributes must be read before initParams, which derives radii, paints and tick arrays from
     * them.
     */
    public NdSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //加载自定义属性
        initAttrs(context, attrs);
        initParams(context);
    }

    /**
     * With a null AttributeSet, obtainStyledAttributes returns no values, so every attribute takes
     * its default.
     */
    public NdSeekBar(Context context) {
        this(context, null);
    }

    public NdSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads every styleable attribute into fields and mProgress, then recycles the TypedArray.
     * Nothing is laid out here.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NdSeekBar);

        // The progress string is given first, then the limits, which default to 0 and 100 when
        // absent.
        mProgress.setValueByString(a.getString(R.styleable.NdSeekBar_ndskbProgress))
                 .setLimit(a.getFloat(R.styleable.NdSeekBar_ndskbMin, 0),
                         a.getFloat(R.styleable.NdSeekBar_ndskbMax, 100));
        mProgress.setTickMarkFloat(a.getBoolean(R.styleable.NdSeekBar_ndskbTickMarkFloat, false));
        mProgress.setResultFloat(a.getBoolean(R.styleable.NdSeekBar_ndskbResultFloat, false));
        mProgress.setTickMarkShow(a.getBoolean(R.styleable.NdSeekBar_ndskbShowTickMarks, true));

        //Set the track
        mUserSeekable = a.getBoolean(R.styleable.NdSeekBar_ndskbUserSeekable, true);
        mOnlyThumbDraggable = a.getBoolean(R.styleable.NdSeekBar_ndskbOnlyThumbDraggable, false);
        mR2L = a.getBoolean(R.styleable.NdSeekBar_ndskbR2L, false);

        // Both track sizes default to 4dp. initParams later keeps the background no thicker than
        // the progress track.
        mBackgroundTrackSize =
            a.getDimensionPixelSize(R.styleable.NdSeekBar_ndskbTrackBgSize, ResourceUtils
                .dpToPx(context, 4));
        mProgressTrackSize =
            a.getDimensionPixelSize(R.styleable.NdSeekBar_ndskbTrackProgressSize, ResourceUtils
                .dpToPx(context, 4));
        mBackgroundTrackColor = a.getColor(R.styleable.NdSeekBar_ndskbTrackBgColor, context.getResources()
                                                                                    .getColor(R.color.general_list_divider_dark));
        mProgressTrackColor = a.getColor(R.styleable.NdSeekBar_ndskbTrackProgressColor, context.getResources()
                                                                                          .getColor(R.color.general_button_bg_enable));
        mTrackRoundedCorners = a.getBoolean(R.styleable.NdSeekBar_ndskbTrackRoundedCorners, false);

        //Set the thumb
        mThumbSize =
            a.getDimensionPixelSize(R.styleable.NdSeekBar_ndskbThumbSize, ResourceUtils.dpToPx(context, 14));
        mThumbDrawableEnable = a.getDrawable(R.styleable.NdSeekBar_ndskbThumbDrawableEnable);
        mThumbDrawableDisable = a.getDrawable(R.styleable.NdSeekBar_ndskbThumbDrawableDisable);
        mProgress.setAdjustAuto(a.getBoolean(R.styleable.NdSeekBar_ndskbThumbAdjustAuto, true));

        //Set the tick
        mTicksCount = a.getInt(R.styleable.NdSeekBar_ndskbTicksCount, mTicksCount);
        mTickMarksSize =
            a.getDimensionPixelSize(R.styleable.NdSeekBar_ndskbTickMarksSize, ResourceUtils.dpToPx(context, 10));
        // Falls back to a fixed colour for both selected and unselected states when no list is
        // given.
        initTickMarksColor(a.getColorStateList(R.styleable.NdSeekBar_ndskbTickMarksColor),
            Color.parseColor("#FF4081"));
        mTickMarksDrawableEnable = a.getDrawable(R.styleable.NdSeekBar_ndskbTickMarksDrawableEnable);
        mTickMarksDrawableDisable = a.getDrawable(R.styleable.NdSeekBar_ndskbTickMarksDrawableDisable);
        mTickTextsSize =
            a.getDimensionPixelSize(R.styleable.NdSeekBar_ndskbTickTextsSize, ResourceUtils.dpToPx(context, 11));
        initTickTextsColor(a.getColorStateList(R.styleable.NdSeekBar_ndskbTickTextsColor), context.getResources()
                                                                                                 .getColor(R.color.common_text_color_secondary));
        mTickTextsCustomArray = a.getTextArray(R.styleable.NdSeekBar_ndskbTickTextsArray);
        // A value of -1 means the attribute is absent, which selects the default typeface.
        initTextsTypeface(a.getInt(R.styleable.NdSeekBar_ndskbTickTextsTypeface, -1), Typeface.DEFAULT);

        //Set the Indicator
        mShowIndicatorType = a.getInt(R.styleable.NdSeekBar_ndskbShowIndicator, 2);
        mIndicatorColor = a.getColor(R.styleable.NdSeekBar_ndskbIndicatorColor, Color.parseColor("#4a4a4a"));
        mIndicatorTextSize = a.getDimensionPixelSize(R.styleable.NdSeekBar_ndskbIndicatorTextSize,
            ResourceUtils.dpToPx(context, 14));
        mIndicatorTextColor = a.getColor(R.styleable.NdSeekBar_ndskbIndicatorTextColor, Color.parseColor("#FFFFFF"));
        // A resource id of 0 means absent. The layout is inflated with no parent and later handed
        // to onCreateIndicator.
        int indicatorContentResId = a.getResourceId(R.styleable.NdSeekBar_ndskbIndicatorContentLayout, 0);
        if (indicatorContentResId > 0) {
            mIndicatorContentView = View.inflate(getContext(), indicatorContentResId, null);
        }
        int indicatorTopContentResId = a.getResourceId(R.styleable.NdSeekBar_ndskbIndicatorTopContentLayout, 0);
        if (indicatorTopContentResId > 0) {
            mIndicatorTopContentView = View.inflate(getContext(), indicatorTopContentResId, null);
        }
        a.recycle();
    }

    /**
     * Runs from the constructor and runs again from Builder.build after apply, so derived values
     * reflect Builder settings. Each step prepares something the next one or onMeasure needs.
     */
    protected void initParams(Context context) {
        if (mBackgroundTrackSize > mProgressTrackSize) {
            //保证拖动条背景不会大于选中区间的背景
            this.mBackgroundTrackSize = mProgressTrackSize;
        }
        // Without a custom enabled thumb, the radius is half of mThumbSize and the touch radius is
        // 1.2 times larger. For example, 28px gives 14 and 16.8. A custom drawable is capped at
        // THUMB_MAX_WIDTH instead.
        if (mThumbDrawableEnable == null) {
            mThumbTouchRadius = mThumbRadius = mThumbSize / 2f;
            mThumbTouchRadius *= 1.2f;//scale by 1.2
        } else {
            //限制最大的图片
            mThumbTouchRadius = mThumbRadius = Math.min(ResourceUtils.dpToPx(context, THUMB_MAX_WIDTH), mThumbSize) / 2f;
        }
        // Same cap rule for tick marks. A 10dp mark gives a radius of half its pixel size unless a
        // custom drawable exceeds the cap.
        if (mTickMarksDrawableEnable == null) {
            mTickRadius = mTickMarksSize / 2f;
        } else {
            mTickRadius = Math.min(ResourceUtils.dpToPx(context, THUMB_MAX_WIDTH), mTickMarksSize) / 2f;
        }
        // For example, a touch radius of 16.8 and a tick radius of 10 give 33.6px of vertical room
        // below which labels start.
        mCustomDrawableMaxHeight = Math.max(mThumbTouchRadius, mTickRadius) * 2;
        //初始化画笔
        initStrokePaint();
        // Creates mTextPaint and mRect before refreshSeekBarLocation and initTextsArray use them
        // during measure.
        measureTickTextsBonds();
        // Gives progressChange a baseline before any touch or setProgress call.
        mLastProgress = mProgress.copy();
        // Tick values must exist before onMeasure positions ticks. The RectFs that follow are also
        // needed by initTrackLocation.
        collectTicksInfo();
        mProgressTrack = new RectF();
        mBackgroundTrack = new RectF();
        // Creates the indicator only once, even though initParams can run twice.
        initIndicatorContentView();
    }

    public NdProgress getProgress() {
        return mProgress;
    }

    /**
     * The paint is reused when initParams runs again. Setting round caps only when requested
     * leaves any earlier cap in place.
     */
    private void initStrokePaint() {
        if (mStockPaint == null) {
            this.mStockPaint = new Paint();
        }
        if (mTrackRoundedCorners) {
            mStockPaint.setStrokeCap(Paint.Cap.ROUND);
        }
        mStockPaint.setAntiAlias(true);

        //the height of progress track must be same as background track's
        if (mBackgroundTrackSize > mProgressTrackSize) {
            mProgressTrackSize = mBackgroundTrackSize;
        }
    }

    /**
     * Measures the glyph "j", which has a descender, to get a full line height, then adds 3dp of
     * spacing.
     */
    private void measureTickTextsBonds() {
        if (this.needDrawText()) {
            initTextPaint();
            mTextPaint.setTypeface(mTextsTypeface);
            mTextPaint.getTextBounds("j", 0, 1, mRect);
            mTickTextsHeight = mRect.height() + ResourceUtils.dpToPx(getContext(), 3);
        }
    }

    /**
     * Labels are drawn only when there is at least one tick and tick marks are enabled.
     */
    private boolean needDrawText() {
        return mTicksCount != 0 && mProgress.isTickMarkShow();
    }

    /**
     * The paint is built once, so text size and colour are fixed at first creation. Centre
     * alignment makes the x passed to drawText the label centre.
     */
    private void initTextPaint() {
        if (mTextPaint == null) {
            this.mTextPaint = new TextPaint();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            mTextPaint.setTextSize(mTickTextsSize);
            mTextPaint.setColor(getContext().getResources().getColor(R.color.color4));
        }

        if (mRect == null) {
            mRect = new Rect();
        }
    }

    /**
     * Height is always 20dp plus vertical padding, plus mTickTextsHeight when tick marks show.
     * Width resolves a 170dp preference against the spec. Every pass then recomputes the geometry,
     * so size changes reposition ticks and thumbs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = Math.round(ResourceUtils.dpToPx(getContext(), 20) + getPaddingTop() + getPaddingBottom());
        int width = resolveSize(ResourceUtils.dpToPx(getContext(), 170), widthMeasureSpec);
        setMeasuredDimension(width, height + (mProgress.isTickMarkShow() ? mTickTextsHeight : 0));

        initSeekBarInfo();
        refreshSeekBarLocation();
    }

    /**
     * Order matters: marks sit over the track, and thumbs are drawn last so they cover the marks.
     * The method is synchronized like setProgress.
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        drawTrack(canvas);
        drawNdTickMarks(canvas);
        drawTickTexts(canvas);
        drawThumb(canvas);
    }

    /**
     * Derives the horizontal layout from the measured width. Below API 17 only left and right
     * padding exist, so start and end padding are used only from 17 on.
     */
    private void initSeekBarInfo() {

        mMeasuredWidth = getMeasuredWidth();
        if (Build.VERSION.SDK_INT < 17) {
            mPaddingLeft = getPaddingLeft();
            mPaddingRight = getPaddingRight();
        } else {
            mPaddingLeft = getPaddingStart();
            mPaddingRight = getPaddingEnd();
        }

		// 拖动条长度会在左右两侧padding出现半个thumb的空白，避免此区域的点击无响应，须在定位时从padding位置设置偏移
        int expandOffset = ResourceUtils.dpToPx(getContext(), THUMB_MAX_WIDTH) / 2;
        mPaddingLeft += expandOffset;
        mPaddingRight += expandOffset;

        mPaddingTop = getPaddingTop();

        this.mSeekLength = mMeasuredWidth - mPaddingLeft - mPaddingRight;
        // With 5 ticks the block length is 368 / 4 = 92. For 0 or 1 ticks the divisor is 1, which
        // avoids dividing by zero.
        this.mSeekBlockLength = mSeekLength / (mTicksCount - 1 > 0 ? mTicksCount - 1 : 1);
    }

    /**
     * Places the track ends, the label baseline and the tick positions, then aligns the thumbs
     * with the current value.
     */
    private void refreshSeekBarLocation() {
        initTrackLocation();
        if (this.needDrawText()) {
            mTextPaint.getTextBounds("j", 0, 1, mRect);
            // The baseline sits below the drawable height by the glyph height minus its descent,
            // plus a 5dp gap.
            mTickTextY = mPaddingTop
                         + mCustomDrawableMaxHeight
                         + Math.round(mRect.height() - mTextPaint.descent())
                         +
                         ResourceUtils.dpToPx(getContext(), 5);
        }

        // mTickMarksX is null only when mTicksCount was 0 in collectTicksInfo. Then there are no
        // ticks to place and the thumb refresh is skipped.
        if (mTickMarksX == null) {
            return;
        }
        initTextsArray();
        // With more than two ticks, the value is matched against the tick values on every measure.
        // The snapshot is refreshed afterwards so this adjustment alone does not trigger
        // onDragging.
        if (mTicksCount > 2) {
            mProgress.updateValueWithClosestTickMark(mProgressArr);
            //Update the last progress.
            mLastProgress = mProgress.copy();
        }

        refreshThumbCenterXByProgress(mProgress);
    }

    /**
     * Builds mProgressArr, the value of each tick, and allocates the per-tick x and width arrays.
     */
    private void collectTicksInfo() {
        if (this.mTicksCount == 0) {
            return;
        }
        if (mDiyTickValues != null && mDiyTickValues.size() > 0) {
            //加入最小值和最大值，去重后排序
            Set<Integer> integerSets = new HashSet<>(mDiyTickValues);
            integerSets.add((int) mProgress.getMinLimit());
            integerSets.add((int) mProgress.getMaxLimit());
            mDiyTickValues = new ArrayList<>(integerSets);
            Collections.sort(mDiyTickValues);
            mTicksCount = mDiyTickValues.size();
        }
        mTickMarksX = new float[mTicksCount];
        if (mProgress.isTickMarkShow()) {
            mTextCenterX = new float[mTicksCount];
            mTickTextsWidth = new float[mTicksCount];
        }

        mProgressArr = new float[mTicksCount];
        // Even spacing is min + (max - min) * i / (n - 1). For 0..100 with 5 ticks this gives 0,
        // 25, 50, 75, 100. A single tick holds only min.
        if (null == mDiyTickValues || mDiyTickValues.size() <= 0) {
            for (int i = 0; i < mProgressArr.length; i++) {
                //计算每个刻度点的刻度所代表的数值
                mProgressArr[i] =
                    mProgress.getMinLimit() + ((mProgress.getMaxLimit() - mProgress.getMinLimit()) * i) / (mTicksCount
                                                                                                           - 1 > 0
                                                                                                           ? mTicksCount
                                                                                                             - 1
                                                                                                           : 1);
            }
        } else {
            for (int i = 0; i < mDiyTickValues.size(); i++) {
                mProgressArr[i] = mDiyTickValues.get(i);
            }
        }
    }

    /**
     * Needs mTextPaint, mRect and the width arrays, so it does nothing when tick marks are hidden.
     * This also leaves every mTickMarksX entry at 0 in that case.
     */
    private void initTextsArray() {
        if (mTicksCount == 0 || !mProgress.isTickMarkShow()) {
            return;
        }
        mTickTextsArr = new String[mTicksCount];
        for (int i = 0; i < mTickMarksX.length; i++) {
            // Each label is measured here, so drawTickTexts can shift the first and last labels
            // inside the bar.
            mTickTextsArr[i] = getTickTextByPosition(i);
            mTextPaint.getTextBounds(mTickTextsArr[i], 0, mTickTextsArr[i].length(), mRect);
            mTickTextsWidth[i] = mRect.width();
            // 指定刻度应该在拖动条范围内显示出来
            if (null == mDiyTickValues
                || mDiyTickValues.size() <= i
                || i == 0
                || i == mTickMarksX.length - 1) {
                mTickMarksX[i] = mTextCenterX[i] = mPaddingLeft + mSeekBlockLength * i;
            } else {
                float percent = (mDiyTickValues.get(i) - mProgress.getMinLimit())
                                / (mProgress.getMaxLimit() - mProgress.getMinLimit());
                mTickMarksX[i] = mTextCenterX[i] = mPaddingLeft + mSeekLength * percent;
            }
        }
    }

    /**
     * Sets the y of both tracks and their x ends. Left-to-right, the value range maps to pixels
     * with the formula shared by refreshThumbCenterXByProgress. For example, range [20, 60] in
     * 0..100 over 368px from 16 gives left 89.6 and right 236.8.
     */
    private void initTrackLocation() {
        if (mR2L) {
            //设置track为从右至左
            mBackgroundTrack.left = mPaddingLeft;
            mBackgroundTrack.top = mPaddingTop + ResourceUtils.dpToPx(getContext(), 20);
            mBackgroundTrack.bottom = mBackgroundTrack.top;
            mBackgroundTrack.right = mMeasuredWidth - mPaddingRight;

            mProgressTrack.left = mBackgroundTrack.right;
            mProgressTrack.top = mBackgroundTrack.top;
            mProgressTrack.right = mMeasuredWidth - mPaddingRight;
            mProgressTrack.bottom = mBackgroundTrack.bottom;
        } else {
            //Start from the left side.
            mProgressTrack.top = mPaddingTop + ResourceUtils.dpToPx(getContext(), 8);
            float[] range = mProgress.getProgressRange();
            mProgressTrack.left = (range[0] - mProgress.getMinLimit()) * mSeekLength / getAmplitude() + mPaddingLeft;
            mProgressTrack.right = (range[1] - mProgress.getMinLimit()) * mSeekLength / getAmplitude() + mPaddingLeft;
            mProgressTrack.bottom = mProgressTrack.top;

            mBackgroundTrack.left = mPaddingLeft;
            mBackgroundTrack.top = mProgressTrack.top;
            mBackgroundTrack.right = mMeasuredWidth - mPaddingRight;
            mBackgroundTrack.bottom = mProgressTrack.top;
        }
    }

    /**
     * Label precedence: the Builder's texts, then the XML array, then custom values, then the
     * computed value. Only the last two pass through ifDelDot. For example, 25.0 with
     * tickMarkFloat off becomes "25".
     */
    private String getTickTextByPosition(int position) {
        String text;
        if (mDiyTickTexts != null && mDiyTickTexts.size() > position) {
            return mDiyTickTexts.get(position);
        }
        if (mTickTextsCustomArray != null && mTickTextsCustomArray.length > position) {
            return String.valueOf(mTickTextsCustomArray[position]);
        }
        //如果是指定刻度点
        if (mDiyTickValues != null && mDiyTickValues.size() > position) {
            Integer value = mDiyTickValues.get(position);
            text = String.valueOf(value);
        } else {
            final float progressByPosition = getValue(mProgressArr[position]);
            text = String.valueOf(progressByPosition);
        }
        text = ifDelDot(text);
        return text;
    }

    /**
     * Maps the value range to the progress track's x ends. It does nothing for a null progress or
     * a range shorter than two, and it does not look at mR2L.
     */
    private void refreshThumbCenterXByProgress(NdProgress progress) {
        if (progress == null) {
            return;
        }
        float[] range = progress.getProgressRange();
        if (range != null && range.length > 1) {
            mProgressTrack.left = (range[0] - progress.getMinLimit()) * mSeekLength / getAmplitude() + mPaddingLeft;
            mProgressTrack.right = (range[1] - progress.getMinLimit()) * mSeekLength / getAmplitude() + mPaddingLeft;
        }
    }

    /**
     * When disabled, a fixed resource colour replaces the configured background colour.
     */
    protected int getBgTrackColor() {
        if (isEnabled()) {
            return mBackgroundTrackColor;
        } else {
            return getContext().getResources().getColor(R.color.color8);
        }
    }

    /**
     * When disabled, a fixed resource colour replaces the configured progress colour.
     */
    protected int getProgressTrackColor() {
        if (isEnabled()) {
            return mProgressTrackColor;
        } else {
            return getContext().getResources().getColor(R.color.color5);
        }
    }

    /**
     * Built once and cached. Passing false caps the bitmap at half of THUMB_MAX_WIDTH. A packaged
     * default is used when no custom drawable is set.
     */
    protected Bitmap getTickMarksBitmapSelected() {
        if (mSelectTickMarksBitmap == null) {
            Drawable tickMarksDrawableEnable = this.mTickMarksDrawableEnable == null
                                               ? getResources().getDrawable(R.drawable.ele_com_nd_seekbar_mark_enable)
                                               : mTickMarksDrawableEnable;
            mSelectTickMarksBitmap = getDrawBitmap(tickMarksDrawableEnable, false);
        }
        return mSelectTickMarksBitmap;
    }

    /**
     * Same caching and size cap as the selected bitmap, built from the disable drawable or its
     * packaged default.
     */
    protected Bitmap getTickMarksBitmapUnselected() {
        if (mUnselectTickMarksBitmap == null) {
            Drawable tickMarksDrawableDisable = this.mTickMarksDrawableDisable == null
                                                ? getResources().getDrawable(R.drawable.ele_com_nd_seekbar_mark_disable)
                                                : mTickMarksDrawableDisable;
            mUnselectTickMarksBitmap = getDrawBitmap(tickMarksDrawableDisable, false);
        }
        return mUnselectTickMarksBitmap;
    }

    /**
     * Lazily fills the field with the packaged default, so later calls return that same object.
     */
    protected Drawable getThumbDrawableDisable() {
        if (mThumbDrawableDisable == null) {
            mThumbDrawableDisable = getResources().getDrawable(R.drawable.ele_com_nd_seekbar_thumb_disable);
        }
        return mThumbDrawableDisable;
    }

    /**
     * Same lazy default as the disabled thumb drawable. getThumbEnableBitmap converts it only if
     * it is a BitmapDrawable.
     */
    protected Drawable getThumbDrawableEnable() {
        if (mThumbDrawableEnable == null) {
            mThumbDrawableEnable = getResources().getDrawable(R.drawable.ele_com_nd_seekbar_thumb_enable);
        }
        return mThumbDrawableEnable;
    }

    /**
     * The background gets circle caps at both ends under a line of its stroke width. The progress
     * line gets a cap only at its left end, and that cap uses the background size. Both circles
     * use half the size after integer division.
     */
    private void drawTrack(Canvas canvas) {
        //画背景track
        mStockPaint.setColor(getBgTrackColor());
        mStockPaint.setStrokeWidth(mBackgroundTrackSize);
        canvas.drawCircle(mBackgroundTrack.left, mBackgroundTrack.top, mBackgroundTrackSize / 2, mStockPaint);
        canvas.drawCircle(mBackgroundTrack.right, mBackgroundTrack.bottom, mBackgroundTrackSize / 2, mStockPaint);
        canvas.drawLine(mBackgroundTrack.left, mBackgroundTrack.top, mBackgroundTrack.right, mBackgroundTrack.bottom,
            mStockPaint);
        //画选中的track
        mStockPaint.setColor(getProgressTrackColor());
        mStockPaint.setStrokeWidth(mProgressTrackSize);
        canvas.drawCircle(mProgressTrack.left, mProgressTrack.top, mBackgroundTrackSize / 2, mStockPaint);
        canvas.drawLine(mProgressTrack.left, mProgressTrack.top, mProgressTrack.right, mProgressTrack.bottom,
            mStockPaint);
    }

    /**
     * A tick uses the selected bitmap when the view is enabled and its x lies within the progress
     * track, ends included. For example, ticks at 16, 108 and 200 with a track from 89.6 to 236.8
     * select the last two. Each bitmap is centred on its tick and the track line.
     */
    private void drawNdTickMarks(Canvas canvas) {
        if (mTicksCount == 0 || !mProgress.isTickMarkShow()) {
            return;
        }
        Bitmap mBitmapSelect = getTickMarksBitmapSelected();
        Bitmap mBitmapUnSelect = getTickMarksBitmapUnselected();
        if (mBitmapSelect == null || mBitmapUnSelect == null) {
            //Can't draw any tick mark.
            return;
        }
        Bitmap mBitmapThumb = getThumbBitmapForDrawing();
        float offset = 0;
        if (mBitmapThumb != null) {
            offset = mBitmapThumb.getWidth() / 2;
        }
        final float leftX = mProgressTrack.left;
        final float rightX = mProgressTrack.right;
        //draw the tick marks
        int max = mTickMarksX.length;
        for (int i = 0; i < max; i++) {
            if ((isEnabled() && mTickMarksX[i] >= leftX && mTickMarksX[i] <= rightX)) {
                canvas.drawBitmap(mBitmapSelect, mTickMarksX[i] - mBitmapSelect.getWidth() / 2f,
                    mProgressTrack.top - mBitmapSelect.getHeight() / 2f, mStockPaint);
            } else {
                canvas.drawBitmap(mBitmapUnSelect, mTickMarksX[i] - mBitmapUnSelect.getWidth() / 2f,
                    mProgressTrack.top - mBitmapUnSelect.getHeight() / 2f, mStockPaint);
            }
        }
    }

    /**
     * Labels are centre-aligned. The first is shifted right by half its width so it starts at its
     * tick, and the last is shifted left so it ends at its tick. For example, a 20px label at x 16
     * spans 16 to 36. Right-to-left reverses which text goes at each position.
     */
    private void drawTickTexts(Canvas canvas) {
        if (mTickTextsArr == null) {
            return;
        }
        int max = mTickTextsArr.length;
        for (int i = 0; i < max; i++) {
            int adjustPosition = i;
            if (mR2L) {
                adjustPosition = max - i - 1;
            }
            if (i == 0) {
                canvas.drawText(mTickTextsArr[adjustPosition], mTextCenterX[i] + mTickTextsWidth[adjustPosition]
                                                                / 2f, mTickTextY, mTextPaint);
            } else if (i == mTickTextsArr.length - 1) {
                canvas.drawText(mTickTextsArr[adjustPosition], mTextCenterX[i] - mTickTextsWidth[adjustPosition]
                                                                / 2f, mTickTextY, mTextPaint);
            } else {
                canvas.drawText(mTickTextsArr[adjustPosition], mTextCenterX[i], mTickTextY, mTextPaint);
            }
        }
    }

    /**
     * The right thumb is always drawn at the progress track's right end. A second copy goes at the
     * left end only when the progress has two values. Alpha is reset because the paint is shared
     * with the tick marks.
     */
    private void drawThumb(Canvas canvas) {
        Bitmap bitmap = getThumbBitmapForDrawing();
        if (bitmap == null) {
            return;
        }
        mStockPaint.setAlpha(0xFF);
        canvas.drawBitmap(bitmap, mProgressTrack.right - bitmap.getWidth() / 2f,
            mProgressTrack.top - bitmap.getHeight() / 2f, mStockPaint);
        if (mProgress.getLength() == 2) {
            canvas.drawBitmap(bitmap, mProgressTrack.left - bitmap.getWidth() / 2f, mProgressTrack.top - bitmap.getHeight() / 2f, mStockPaint);
        }
    }

    /**
     * Return which bitmap will be drawn on the canvas. If the thumb is hidden, or the thumb drawable for the
     * current enabled state is not a {@link BitmapDrawable}, then this method will return null.
     *
     * @return Bitmap that will draw on the canvas.
     */
    protected Bitmap getThumbBitmapForDrawing() {
        // Hiding takes priority over the enabled state. The bitmap is chosen from isEnabled on
        // every draw.
        if (mHideThumb) {
            return null;
        }
        if (isEnabled()) {
            return getThumbEnableBitmap();
        } else {
            return getThumbDisableEnableBitmap();
        }
    }

    /**
     * Returns the center x of the left thumb or the right thumb base on which one is dragging.
     *
     * @return the left one's or right one's center x,which is dragging.
     */
    private float getDraggingThumbCenterX() {
        // Side 0 maps to the left end. Any other side maps to the right end.
        if (mProgress.getDragIngSide() == 0) {
            return mProgressTrack.left;
        } else {
            return mProgressTrack.right;
        }
    }

    /**
     * Keeps the aspect ratio. For example, a 64x48 drawable scaled to width 32 gives height 24.
     * The intrinsic width must not be 0.
     */
    private int getHeightByRatio(Drawable drawable, int expectedWidth) {
        int actualWidth = drawable.getIntrinsicWidth();
        return Math.round(expectedWidth * 1f * drawable.getIntrinsicHeight() / actualWidth);
    }

    /**
     * Renders a drawable into a new bitmap. The width is capped at THUMB_MAX_WIDTH for thumbs and
     * half of it for ticks. For example, if the cap is 32px, a 64x48 thumb becomes 32x24 and a
     * 20x20 one stays 20x20. createBitmap rejects a non-positive size, so the drawable needs a
     * positive intrinsic size.
     */
    protected Bitmap getDrawBitmap(Drawable drawable, boolean isThumb) {
        if (drawable == null) {
            return null;
        }
        int multiple = ResourceUtils.dpToPx(getContext(), THUMB_MAX_WIDTH);
        if (!isThumb) {
            multiple /= 2;
        }
        int bitWidth;
        int bitHeight;
        if (drawable.getIntrinsicWidth() > multiple) {
            bitWidth = multiple;
            bitHeight = getHeightByRatio(drawable, multiple);
        } else {
            bitWidth = drawable.getIntrinsicWidth();
            bitHeight = drawable.getIntrinsicHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(bitWidth, bitHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Reads a ColorStateList's declared fields by name through reflection. A single colour sets
     * both states. Exactly two entries must be one default and one state_selected. Any other count
     * or state throws IllegalArgumentException, and a reflection failure becomes a
     * RuntimeException.
     */
    private void initTickMarksColor(ColorStateList colorList, int defColor) {
        if (colorList == null) {
            this.mSelectedTickMarksColor = defColor;
            this.mUnSelectedTickMarksColor = defColor;
            return;
        }
        int[][] mStateSpecs = null;
        int[] mColors = null;
        Class clazz = colorList.getClass();
        try {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                if ("mStateSpecs".equals(field.getName())) {
                    mStateSpecs = (int[][]) field.get(colorList);
                }
                if ("mColors".equals(field.getName())) {
                    mColors = (int[]) field.get(colorList);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Something wrong happened when parsing thumb selector color." + e.getMessage());
        }
        // If either field is missing, both colours keep their previous values.
        if (mStateSpecs == null || mColors == null) {
            return;
        }
        if (mStateSpecs.length == 1) {
            //One color.
            this.mSelectedTickMarksColor = mColors[0];
            this.mUnSelectedTickMarksColor = mColors[0];
        } else if (mStateSpecs.length == 2) {
            for (int i = 0; i < mStateSpecs.length; i++) {
                int[] stateSpec = mStateSpecs[i];
                if (stateSpec.length == 0) {
                    //default color
                    this.mUnSelectedTickMarksColor = mColors[i];
                } else if (stateSpec[0] == android.R.attr.state_selected) {
                    //selected color
                    this.mSelectedTickMarksColor = mColors[i];
                } else {
                    throw new IllegalArgumentException("the selector color file you set for the argument: isb_tick_marks_color is in wrong format.");
                }
            }
        } else {
            throw new IllegalArgumentException("the selector color file you set for the argument: isb_tick_marks_color is in wrong format.");
        }
    }

    /**
     * Same reflection approach as for tick marks, but for three entries: default, state_selected
     * and state_hovered. A single colour sets all three, and any other layout throws.
     */
    private void initTickTextsColor(ColorStateList defColor, int defColorValue) {
        if (defColor == null) {
            this.mUnselectedTextsColor = defColorValue;
            this.mSelectedTextsColor = defColorValue;
            this.mHoveredTextColor = defColorValue;
            return;
        }
        int[][] mStateSpecs = null;
        int[] mColors = null;
        Class clazz = defColor.getClass();
        try {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
                if ("mStateSpecs".equals(field.getName())) {
                    mStateSpecs = (int[][]) field.get(defColor);
                }
                if ("mColors".equals(field.getName())) {
                    mColors = (int[]) field.get(defColor);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Something wrong happened when parseing thumb selector color.");
        }
        if (mStateSpecs == null || mColors == null) {
            return;
        }
        if (mStateSpecs.length == 1) {
            this.mUnselectedTextsColor = mColors[0];
            this.mSelectedTextsColor = mColors[0];
            this.mHoveredTextColor = mColors[0];
        } else if (mStateSpecs.length == 3) {
            for (int i = 0; i < mStateSpecs.length; i++) {
                int[] stateSpec = mStateSpecs[i];
                if (stateSpec.length == 0) {
                    //default color
                    this.mUnselectedTextsColor = mColors[i];
                } else {
                    int state = stateSpec[0];
                    //selected color
                    if (state == android.R.attr.state_selected) {
                        this.mSelectedTextsColor = mColors[i];
                    } else if (state == android.R.attr.state_hovered) {
                        this.mHoveredTextColor = mColors[i];
                    } else {
                        throw new IllegalArgumentException("the selector color file you set for the argument: isb_tick_texts_color is in wrong format.");
                    }
                }
            }
        } else {
            throw new IllegalArgumentException("the selector color file you set for the argument: isb_tick_texts_color is in wrong format.");
        }
    }

    /**
     * Maps 0 to 3 to built-in typefaces. Any other code, including the -1 for an absent attribute,
     * falls back to defTypeface, or to Typeface.DEFAULT when that is null.
     */
    private void initTextsTypeface(int mTextsTypefaceType, Typeface defTypeface) {
        switch (mTextsTypefaceType) {
            case 0:
                this.mTextsTypeface = Typeface.DEFAULT;
                break;
            case 1:
                this.mTextsTypeface = Typeface.MONOSPACE;
                break;
            case 2:
                this.mTextsTypeface = Typeface.SANS_SERIF;
                break;
            case 3:
                this.mTextsTypeface = Typeface.SERIF;
                break;
            default:
                if (defTypeface == null) {
                    this.mTextsTypeface = Typeface.DEFAULT;
                } else {
                    this.mTextsTypeface = defTypeface;
                }
                break;
        }
    }

    /**
     * Cached after the first build. Only a BitmapDrawable is converted. Otherwise the result stays
     * null, no thumb is drawn, and the check repeats on each call.
     */
    protected Bitmap getThumbDisableEnableBitmap() {
        if (mThumbDisableBitmap != null) {
            return mThumbDisableBitmap;
        }
        if (getThumbDrawableDisable() instanceof BitmapDrawable) {
            mThumbDisableBitmap = getDrawBitmap(getThumbDrawableDisable(), true);
        }
        return mThumbDisableBitmap;
    }

    /**
     * Enabled counterpart of getThumbDisableEnableBitmap, with the same caching and
     * BitmapDrawable-only rule.
     */
    protected Bitmap getThumbEnableBitmap() {
        if (mThumbBitmap != null) {
            return mThumbBitmap;
        }
        if (getThumbDrawableEnable() instanceof BitmapDrawable) {
            mThumbBitmap = getDrawBitmap(getThumbDrawableEnable(), true);
        }
        return mThumbBitmap;
    }

    /**
     * The layout request is posted so it runs after the current pass rather than inside it. The
     * next onMeasure then recomputes all geometry for the new size.
     */
    @Override
    protected void onSizeChanged(final int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    /**
     * Asks the parent not to intercept from the first touch until up or cancel, so a scrolling
     * parent does not take over a drag. MOVE changes nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ViewParent parent = this.getParent();
        if (parent == null) {
            return super.dispatchTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                parent.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                parent.requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false when not seekable or disabled, so the view does not receive the rest of the
     * gesture. Only a DOWN within the bar's x range is claimed with true. A DOWN outside it, or
     * off-thumb when only thumbs are draggable, means no MOVE or UP arrives here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mUserSeekable || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                performClick();
                float tempX = event.getX();
                float tempY = event.getY();
                //双拖动条时，只允许点击在拖动条和thumb时才允许使用移动事件还有Indicators
                if (isTouchSeekBar(tempX, tempY)) {
                    if (isOnlyThumbDraggable() && !isTouchThumb(tempX)) {
                        //don't handle this time's event.
                        return false;
                    }
                    mProgress.setDragging(true);
                    refreshSeekBar(event);
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                refreshSeekBar(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            // When autoAdjustThumb starts an animation, it has already sent onSeekValueChanged
            // with the snapped value. The immediate redraw and callback happen only when no
            // animation runs.
            case MotionEvent.ACTION_UP:
                mProgress.setDragging(false);
                //如果需要设置对齐，且当前刻度点数大于2时，进行自动对齐
                if (!autoAdjustThumb(event)) {
                    invalidate();
                    //以下代码放在松手后，回调两者区间值
                    if(mSeekChangeListener != null){
                        mSeekChangeListener.onSeekValueChanged(mProgress.getProgressResult());
                    }
                }
                if (mIndicator != null) {
                    mIndicator.hide();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Pipeline for DOWN and MOVE: clamp x to the track, apply direction, update the value, move
     * the track ends, notify, redraw, and move the indicator.
     */
    private void refreshSeekBar(MotionEvent event) {
        float tempX = adjustTouchX(event);
        float currentX = calculateTouchX(tempX);
        NdProgress progress = calculateProgress(currentX);
        refreshThumbCenterXByProgress(progress);
        setSeekListener(true);
        invalidate();
        updateIndicator();
    }

    /**
     * Relies on NdProgress.equals to compare the current value with the snapshot.
     */
    private boolean progressChange() {
        return !mProgress.equals(mLastProgress);
    }

    /**
     * Clamps x to the track span. For example, with width 400 and 16px effective paddings, x stays
     * within 16..384, so a touch at 5 counts as 16.
     */
    private float adjustTouchX(MotionEvent event) {
        float tempX = event.getX();
        if (event.getX() < mPaddingLeft) {
            tempX = mPaddingLeft;
        } else if (event.getX() > mMeasuredWidth - mPaddingRight) {
            tempX = mMeasuredWidth - mPaddingRight;
        } else {
            tempX = event.getX();
        }
        return tempX;
    }

    /**
     * Calculate the current progress from the finger's x-position and apply it to {@link #mProgress}.
     *
     * @param currentX the x-position of finger.
     * @return Return the calculated progress
     */
    private NdProgress calculateProgress(float currentX) {
        // The snapshot comes first so setSeekListener can detect the change. For example, min 0,
        // amplitude 100, x 200, padding 16 and length 368 give 100 * 184 / 368 = 50. One value
        // uses setValue; two values use updateValueByMoveAction.
        mLastProgress = mProgress.copy();
        float progress = (mProgress.getMinLimit() + getAmplitude() * (currentX - mPaddingLeft) / mSeekLength);
        if (mProgress.getLength() == 1) {
            mProgress.setValue(progress);
        } else if (mProgress.getLength() == 2) {
            mProgress.updateValueByMoveAction(progress);
        }
        return mProgress;
    }

    private float calculateTouchX(float touchX) {
        if (mTicksCount > 2 && !isSeekSmoothly()) {
            //Snap the thumb to the closest tick mark.
            int closestIndex = Math.round((touchX - mPaddingLeft) / mSeekBlockLength);
            float leftX = closestIndex * mSeekBlockLength;
            touchX = leftX + mPaddingLeft;
        }
        // Mirroring keeps x inside the track. For example, with padding 16 and length 368, x 100
        // becomes 368 - 100 + 32 = 300, reflected about the centre at 200.
        if (mR2L) {
            //right to left seekbar
            return mSeekLength - touchX + mPaddingLeft * 2;
        } else {
            //left to right seekbar
            return touchX;
        }
    }

    /**
     * Determine if the finger is touched on the {@link NdSeekBar}. The {@link #mFaultTolerance} is considered
     * in this method.
     *
     * @param tempX finger's position x.
     * @param tempY finger's position y.
     * @return true if the finger touch on the seek bar, false if not on the seek bar.
     */
    private boolean isTouchSeekBar(float tempX, float tempY) {
        //响应误差
        if (mFaultTolerance == -1) {
            mFaultTolerance = ResourceUtils.dpToPx(getContext(), 5);
        }
        // Only x is tested; y is ignored. For example, if the tolerance is 10px, padding is 16 and
        // the width is 400, any x from -4 to 404 counts.
        return (tempX >= mPaddingLeft - mFaultTolerance * 2 && tempX <= mMeasuredWidth - mPaddingRight + mFaultTolerance * 2);
    }

    /**
     * Determine if the finger is touched on the thumbs of{@link NdSeekBar}. The {@link #mThumbSize} is considered in this method.
     *
     * @param tempX finger's position x.
     */
    private boolean isTouchThumb(float tempX) {
        // Positions are refreshed first so the hit test uses the current value. The window is plus
        // or minus the full mThumbSize. For example, with the right end at 236.8 and a 28px thumb,
        // x from 208.8 to 264.8 hits.
        refreshThumbCenterXByProgress(mProgress);
        float progressRight = mProgressTrack.right;
        boolean onRightThumb = progressRight - mThumbSize <= tempX && tempX <= progressRight + mThumbSize;

        if (mProgress.getLength() > 1) {
            float progressLeft = mProgressTrack.left;
            return onRightThumb
                   || progressLeft - mThumbSize <= tempX
                      && tempX <= progressLeft + mThumbSize;
        } else {
            return onRightThumb;
        }
    }

    /**
     * Update the {@link #mIndicator}.
     */
    private void updateIndicator() {
        // A stay indicator is repositioned in the layout. Otherwise the popup indicator gets fresh
        // text and is shown, or moved if already showing, at the dragging thumb's x.
        if (mIndicatorStayAlways) {
            updateStayIndicator();
        } else {
            if (mIndicator == null) {
                return;
            }
            mIndicator.initPop();
            mIndicator.setProgressText(getIndicatorTextString());
            if (mIndicator.isShowing()) {
                mIndicator.update(getDraggingThumbCenterX());
            } else {
                mIndicator.show(getDraggingThumbCenterX());
            }
        }
    }

    /**
     * Init the {@link #mIndicator} through {@link #onCreateIndicator} and take its inside content view.
     */
    private void initIndicatorContentView() {
        // Runs once. The content view field is then replaced by the indicator's inside view, which
        // updateStayIndicator and showStayIndicator use afterwards.
        if (mIndicator == null) {
            mIndicator =
                onCreateIndicator(getContext(), NdSeekBar.this, mIndicatorColor, mShowIndicatorType, mIndicatorTextSize,
                    mIndicatorTextColor, mIndicatorContentView, mIndicatorTopContentView);
            mIndicatorContentView = mIndicator.getInsideContentView();
        }
    }

    /**
     * Subclasses can override this to supply another IndicatorInterface. It runs from initParams
     * during construction, so fields declared in a subclass are not yet initialised when it is
     * called.
     */
    public IndicatorInterface onCreateIndicator(Context context, NdSeekBar seekBar, int indicatorColor,
                                                int showIndicatorType,
                                                int indicatorTextSize,
                                                int indicatorTextColor,
                                                View indicatorContentView,
                                                View indicatorTopContentView) {
        return new NdIndicator(context, seekBar, indicatorColor, showIndicatorType, indicatorTextSize, indicatorTextColor, indicatorContentView, indicatorTopContentView);
    }

    /**
     * Update the stay indicator.
     * Calculate the left position of the indicator and the offset of its arrow.
     */
    private void updateStayIndicator() {
        // Measures the content view unconstrained, then keeps it within the view's width. For
        // example, with width 400 and content 120, a centre at 380 gives left 280 and arrow margin
        // 40, and a centre at 30 gives left 0 and arrow margin -30. A centre well inside gives
        // left equal to centre minus 60 and arrow margin 0.
        if (!mIndicatorStayAlways || mIndicator == null) {
            return;
        }
        mIndicator.setProgressText(getIndicatorTextString());
        mIndicatorContentView.measure(0, 0);
        int contentViewWidth = mIndicatorContentView.getMeasuredWidth();
        float centerX = getDraggingThumbCenterX();
        int ll = 0;
        int arrowLeftMargin = 0;
        if (mScreenWidth == -1) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager systemService = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (systemService != null) {
                systemService.getDefaultDisplay().getMetrics(metrics);
                mScreenWidth = metrics.widthPixels;
            }
        }

        if (centerX + contentViewWidth / 2 > mMeasuredWidth) {
            ll = mMeasuredWidth - contentViewWidth;
            arrowLeftMargin = (int) (centerX - ll - contentViewWidth / 2);
        } else if ((centerX - contentViewWidth / 2) < 0.0f) {
            ll = 0;
            arrowLeftMargin = -(int) (contentViewWidth / 2 - centerX);
        } else {
            ll = (int) (getDraggingThumbCenterX() - contentViewWidth / 2);
        }
        mIndicator.updateIndicatorLocation(ll);
        mIndicator.updateArrowViewLocation(arrowLeftMargin);

    }

    /**
     * With two values, a DOWN must always land on a thumb. The XML or Builder flag applies only to
     * a single thumb.
     */
    private boolean isOnlyThumbDraggable() {
        if (mProgress.getLength() > 1) {
            return true;
        }
        return mOnlyThumbDraggable;
    }

    /**
     * @param event 上一次触摸事件
     * @return true-表示使用自动调整效果
     */
    private boolean autoAdjustThumb(MotionEvent event) {
        // Runs on release with at least 3 ticks and adjustAuto on. It reports the closest tick
        // value at once, then animates the value there. For example, released at 47 with 50
        // closest, the animator runs 0 to 3 and each frame adds the offset to the start value.
        // Returns true whenever the animation starts.
        if (mTicksCount < 3 || !isSeekSmoothly() || !mProgress.isAdjustAuto()) {
            return false;
        }
        float tempX = adjustTouchX(event);
        float currentX = calculateTouchX(tempX);
        float calculateProgressValue = mProgress.getMinLimit() + getAmplitude() * (currentX - mPaddingLeft) / mSeekLength;
        final int INDEX = mProgress.getCloseSide(calculateProgressValue);
        float closestValue = mProgress.getClosestMarkValue(mProgressArr, calculateProgressValue);
        final boolean BOOL_VALUE = mProgress.getProgressRange()[INDEX] - closestValue > 0;
        //动画数值范围为移动距离差
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, Math.abs(calculateProgressValue - closestValue));
        // Frames compute from this fixed copy rather than from the value they change, so offsets
        // do not accumulate.
        final NdProgress tempProgress = mProgress.copy();
        if (mSeekChangeListener != null) {
            final float[] values = mProgress.getProgressResult();
            values[INDEX] = closestValue;
            mSeekChangeListener.onSeekValueChanged(values);
        }
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mProgress.setAnimating(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a completed animation sends a final onDragging. A cancel just clears the
                // animating flag.
                mProgress.setAnimating(false);
                if (mSeekChangeListener != null) {
                    mSeekChangeListener.onDragging(mProgress.getProgressRange());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mProgress.setAnimating(false);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (BOOL_VALUE) {
                    // The direction comes from comparing the start value at this side with the
                    // tick value, computed once before the animation begins.
                    mProgress.updateValueByMoveAction(tempProgress.getProgressRange()[INDEX] - (float) animation.getAnimatedValue());
                } else {
                    mProgress.updateValueByMoveAction(tempProgress.getProgressRange()[INDEX] + (float) animation.getAnimatedValue());
                }
                refreshThumbCenterXByProgress(mProgress);
                setSeekListener(false);
                if (mIndicator != null && mIndicatorStayAlways) {
                    mIndicator.setProgressText(getIndicatorTextString());
                    updateStayIndicator();
                }
                invalidate();
            }
        });
        valueAnimator.start();
        return true;
    }

    /**
     * Get the progress with float type or int type, depending on {@link NdProgress#isTickMarkFloat()}.
     * A float progress is rounded to {@link #mScale} decimal places.
     *
     * @param progress real progress
     * @return the rounded progress
     */
    private float getValue(float progress) {
        // Whole-number mode rounds to the nearest int, so 24.6 gives 25. Float mode rounds half up
        // to mScale places, so 12.36 gives 12.4.
        if (mProgress.isTickMarkFloat()) {
            BigDecimal decimal = BigDecimal.valueOf(progress);
            return decimal.setScale(mScale, BigDecimal.ROUND_HALF_UP).floatValue();
        } else {
            return Math.round(progress);
        }
    }

    private String ifDelDot(String value) {
        //Deletes the float part with ".xxxxxx"
        if (!TextUtils.isEmpty(value) && value.contains(".") && !mProgress.isTickMarkFloat()) {
            value = value.substring(0, value.indexOf("."));
        }
        return value;
    }

    /**
     * Get the progress string,support both int and float type.
     *
     * @param progress     the progress which is given by getValue()
     * @param formatString the formatted string for the argument:ndskbIndicatorTextFormat
     * @return progress string
     */
    protected String getProgressString(float progress, String formatString) {
        // A null format falls back to mIndicatorTextFormat. A format containing %d receives the
        // int part, so "%d%%" with 42.0 gives "42%". Any other format receives the float. A
        // formatting error returns the exception message as the text. String.format uses the
        // default locale.
        if (formatString == null) {
            formatString = mIndicatorTextFormat;
        }
        progress = getValue(progress);
        String tempString = String.valueOf(progress);
        tempString = ifDelDot(tempString);
        if (!TextUtils.isEmpty(formatString)) {
            try {
                if (formatString.contains("%d")) {
                    int intValue = (int) progress;
                    tempString = String.format(formatString, intValue);
                } else {
                    tempString = String.format(formatString, progress);
                }
            } catch (Exception e) {
                e.printStackTrace();
                tempString = e.getMessage();
            }
        }
        return tempString;
    }

    private float getAmplitude() {
        // Width of the value range, or 1 when max is not above min. This avoids dividing by zero
        // in the pixel mappings. For example, 0..100 gives 100 and 5..5 gives 1.
        return (mProgress.getMaxLimit() - mProgress.getMinLimit()) > 0
               ? (mProgress.getMaxLimit() - mProgress.getMinLimit())
               : 1;
    }

    /**
     * Notify the user of seekbar who need to deal with the touch events immediately.
     */
    private void setSeekListener(boolean fromUser) {
        // Fires onDragging only when the value differs from the last snapshot, so repeated MOVEs
        // at the same value stay silent.
        if (mSeekChangeListener == null) {
            return;
        }
        if (progressChange()) {
            mSeekChangeListener.onDragging(mProgress.getProgressRange());
        }
    }

    protected void apply(Builder builder) {
        // Copies Builder settings into fields and mProgress. initParams must run afterwards, as
        // build does, so radii, tick values and the indicator use them.
        this.mIndicatorTextFormat = builder.indicatorTextFormat;
        mProgress.setAdjustAuto(builder.adjustAuto);
        mProgress.setTickMarkShow(builder.tickMarksShow);
        // Limits change only when both were set, because min and max keep their sentinel defaults
        // otherwise. The progress string is applied after the limits.
        if(builder.min != Float.MIN_VALUE && builder.max != Float.MAX_VALUE) {
            mProgress.setLimit(builder.min,
                    builder.max);
        }
        mProgress.setValueByString(builder.progressStr);
        mProgress.setTickMarkFloat(builder.tickMarkFloat);
        mProgress.setResultFloat(builder.resultFloat);
        this.mTicksCount = builder.tickCount;
        this.mDiyTickValues = builder.diyTickValues;
        this.mDiyTickTexts = builder.diyTickTexts;
        this.mOnlyThumbDraggable = builder.onlyThumbDraggable;
        // A value of -1 means the colour was not set, so the default is kept.
        if (-1 != builder.trackBackgroundColor) {
            mBackgroundTrackColor = builder.trackBackgroundColor;
        }
        if (-1 != builder.trackProgressColor) {
            mProgressTrackColor = builder.trackProgressColor;
        }
    }

    //Method for client to show indicator
    void showStayIndicator() {
        // Hides the content view, then after 300ms fades it from 0.1 to full alpha over 180ms at
        // its updated position. mIndicatorContentView must be non-null.
        mIndicatorContentView.setVisibility(View.INVISIBLE);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation animation = new AlphaAnimation(0.1f, 1.0f);
                animation.setDuration(180);
                mIndicatorContentView.setAnimation(animation);
                updateStayIndicator();
                mIndicatorContentView.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    void setIndicatorStayAlways(boolean indicatorStayAlways) {
        this.mIndicatorStayAlways = indicatorStayAlways;
    }

    View getIndicatorContentView() {
        return mIndicatorContentView;
    }

    String[] getIndicatorTextString() {
        // Returns a one-element array holding the formatted value of the side being dragged.
        int dragingSide = mProgress.getDragIngSide();
        float currentProgress = mProgress.getProgressRange()[dragingSide];
        String dragText = getProgressString(currentProgress, null);
        return new String[]{dragText};
    }

    public IndicatorInterface getIndicator() {
        return mIndicator;
    }

    public int getTickCount() {
        return mTicksCount;
    }

    /**
     * Gets the progress of the right finger, rounded to {@link #mScale} decimal places
     *
     * @return the progress of the right finger
     */
    public synchronized float getProgressFloat() {
        // Index 1 of the range is read as the right value. For example, 33.36 gives 33.4.
        float curProgress = this.mProgress.getProgressRange()[1];
        BigDecimal decimal = BigDecimal.valueOf(curProgress);
        return decimal.setScale(mScale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * @return the largest value
     */
    public float getMax() {
        return this.mProgress.getMaxLimit();
    }

    /**
     * @return the smallest value
     */
    public float getMin() {
        return this.mProgress.getMinLimit();
    }

    public OnSeekChangeListener getOnSeekChangeListener() {
        return mSeekChangeListener;
    }

    /**
     * Set seekbar's progress.
     *
     * @param progress real progress between the min limit and the max limit
     */
    public synchronized void setProgress(float progress) {
        // Snapshot, set, then match to tick values when there are more than two ticks. Listeners
        // see onDragging only if the result differs. postInvalidate lets this be called off the UI
        // thread; the method is synchronized with onDraw.
        mLastProgress = mProgress.copy();
        mProgress.setValue(progress);
        if (mTicksCount > 2) {
            mProgress.updateValueWithClosestTickMark(mProgressArr);
        }
        setSeekListener(false);
        refreshThumbCenterXByProgress(mProgress);
        postInvalidate();
        this.updateStayIndicator();
    }

    /**
     * Set the track direction.
     *
     * @param isR2L if r2l is true, the track will be changed to right to left.
     *              On the other hand , the track will be recovered.
     */
    public void setR2L(boolean isR2L) {
        // requestLayout reruns onMeasure, which rebuilds the track positions in the new direction.
        this.mR2L = isR2L;
        this.requestLayout();
        this.invalidate();
        this.updateStayIndicator();
    }

    /**
     * Let the thumb disappear or appear.
     *
     * @param hideThumb if hideThumb is true,the thumb will be disappeared.On the other hand,thumb will be appeared.
     */
    public void hideThumb(boolean hideThumb) {
        // Only redraws. getThumbBitmapForDrawing then returns null, so no thumb is painted. Touch
        // handling still works.
        this.mHideThumb = hideThumb;
        this.invalidate();
    }


    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.mSeekChangeListener = listener;
    }

    private boolean isSeekSmoothly() {
        // Always true. During a drag the touch x is therefore used unsnapped, and any snapping is
        // left to autoAdjustThumb on release.
        return true;
    }

    /**
     * Collects settings in code. build constructs with default XML values, applies these settings,
     * then reruns initParams so derived state matches them.
     */
    public static class Builder {
        public Builder(Context context) {
            this.context = context;
        }

        public NdSeekBar build() {
            NdSeekBar seekBar = new NdSeekBar(context);
            seekBar.apply(this);
            seekBar.initParams(context);
            return seekBar;
        }

        protected Context context;
        /**
         * Float.MAX_VALUE and Float.MIN_VALUE, the smallest positive float, act as "not set"
         * markers. Limits apply only when both were changed.
         */
        float max = Float.MAX_VALUE;
        float min = Float.MIN_VALUE;
        String progressStr;
        boolean tickMarkFloat;
        boolean resultFloat;
        boolean onlyThumbDraggable = false;
        List<Integer> diyTickValues;
        List<String> diyTickTexts;
        /**
         * A value of -1 keeps the colour from the default attributes.
         */
        int trackBackgroundColor = -1;
        int trackProgressColor = -1;
        /**
         * Same default tick count as the view's own field.
         */
        int tickCount = 5;
        String indicatorTextFormat;
        boolean tickMarksShow = true;
        boolean adjustAuto = true;

        public Builder maxLimit(float max) {
            this.max = max;
            return this;
        }

        public Builder minLimit(float min) {
            this.min = min;
            return this;
        }

        public Builder progress(String progress) {
            this.progressStr = progress;
            return this;
        }

        public Builder tickMarkFloat(boolean tickMarkFloat) {
            this.tickMarkFloat = tickMarkFloat;
            return this;
        }
        public Builder resultFloat(boolean resultFloat) {
            this.resultFloat = resultFloat;
            return this;
        }

        public Builder onlyThumbDraggable(boolean onlyThumbDraggable) {
            this.onlyThumbDraggable = onlyThumbDraggable;
            return this;
        }

        /**
         * Clears any custom ticks, so a later tickCount call wins over an earlier diyTicks call.
         */
        public Builder tickCount(int tickCount) {
            this.tickCount = tickCount;
            diyTickValues = null;
            diyTickTexts = null;
            return this;
        }

        /**
         * The texts list is stored as given and matched by index to the final ticks, after the
         * limits are added. For example, values [50] with limits 0..100 produce ticks 0, 50 and
         * 100, and text 0 labels 0.
         */
        public Builder diyTicks(List<Integer> values, List<String> texts) {
            diyTickValues = values == null ? null : new ArrayList<>(values);
            diyTickTexts = texts;
            if (diyTickValues != null) {
                // Sorts a copy, so the caller's list is left as it is. Its size becomes the tick
                // count, which collectTicksInfo recounts after adding the limits.
                Collections.sort(diyTickValues);
            }
            // Counts the caller's list, duplicates included. A null or empty list leaves tickCount
            // unchanged.
            int count = null == values ? 0 : values.size();
            if (count > 0) {
                this.tickCount = count;
            }
            return this;
        }

        public List<Integer> getDiyTickValues() {
            return diyTickValues;
        }

        public List<String> getDiyTickTexts() {
            return diyTickTexts;
        }

        public Builder indicatorTextFormat(String indicatorTextFormat) {
            this.indicatorTextFormat = indicatorTextFormat;
            return this;
        }

        public Builder tickMarksShow(boolean tickMarksShow) {
            this.tickMarksShow = tickMarksShow;
            return this;
        }

        public Builder adjustAuto(boolean adjustAuto) {
            this.adjustAuto = adjustAuto;
            return this;
        }
    }
}
