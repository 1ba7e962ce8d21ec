/*
 * Draws a loading indicator from three bitmaps. A ring turns a further 10 degrees on every draw. A
 * centered image has its foreground copy clipped to a sine-wave water surface that rises with
 * progress and scrolls sideways. startLoading resets the state and posts a runnable that
 * invalidates every 60 ms until progress reaches the maximum or loading is marked finished.
 * updateProgress feeds the water level. finishLoading either hides the view at once or plays a
 * shrink-and-fade animation and then runs a callback. onMeasure forces a square size, scales the
 * bitmaps on its first pass and rebuilds the wave table. Detaching recycles the bitmaps and
 * removes the runnable, and attaching decodes any bitmap that is null.
 */
package com.nd.sdp.android.common.res.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

/**
 * 八戒加载视图
 * 
 */
public class NdLoading extends View {

    /**
     * Delay in milliseconds between redraws posted by RefreshProgressRunnable, which gives about
     * 16 frames a second.
     */
    private static final int INVALIDATE_OFFSET = 60;

    // 八戒内部位置偏移.
    private static final int TRANSLATE_X_SPEED = 4;

    /**
     * Progress is stored as a percentage, so the water fills the center area when progress reaches
     * this value.
     */
    private static final int MAX_PROGRESS = 100;

    private static final int OFFSET_Y = 0;

    /**
     * Wave amplitude in pixels, so each sample lies between -3 and 3.
     */
    private static final float STRETCH_FACTOR_A = 3;

    // Y轴开始的坐标，这里是中间位置
    private float[] mYPositions;

    // Y轴原始的位置，这里是X轴的距离
    private float[] mResetYPositions;

    // 刷新进度的消息
    RefreshProgressRunnable refreshProgressRunnable;

    // wave 的周期
    private float mCycleFactorW;

    // 画笔
    private Paint mPaint;

    // 绘制时控制抗锯齿的
    private DrawFilter mDrawFilter;

    // x轴的偏移量
    private int mWaveXOffset;

    // x轴偏移的速度
    private int mWaveXOffsetSpeed;

    // 宽度
    private int mViewWidth;

    // 高度
    private int mViewHeight;

    /**
     * Height of the water surface above the bottom of the center area, recomputed from progress on
     * every draw.
     */
    private int mWaterHeight;

    // 中间部分的高
    private int mCenterCanvasHeight;

    // 当前进度
    private int mProgress = 0;

    // 最大显示进度
    private int mMax = MAX_PROGRESS;

    // 居中背景图的遮罩宽度
    private int mCenterCanvasWidth;

    // 拉伸因子，主要是这个会随着因为控件的大小而同步变换
    private float mScale;

    /**
     * Decoded from the resource ids below, replaced by scaled copies on the first measure, and
     * recycled and set to null on detach.
     */
    private Bitmap mCircleProgressBitmap, mNdBackgroundBitmap, mNdForegroundBitmap;

    // 转圈背景图
    private int mCircleProgressResId = R.drawable.general_loading_nd_circle;

    // ND的背景图
    private int mNdBackgroundResId = R.drawable.general_loading_nd_surface;

    /**
     * Foreground image, drawn only inside the water path so it appears to fill up.
     */
    private int mNdForegroundResId = R.drawable.general_loading_nd_content;

    // 是否已经重新布局过一次了,只在加载显示的时候定位一次。
    private boolean mIsInit;

    // 居中绘制时画布的平移量
    private int mXCanvasTranslate = 0;

    /**
     * Together with the X offset, this translation centers the center-area bitmaps inside the
     * square view.
     */
    private int mYCanvasTranslate = 0;

    // 更新一次加载度数据的时候推进的进度条
    private int mProgressUpdateOffset = 5;

    // 旋转的角度
    private float mRotateDegrees = 0;

    // 是否加载结束了，只是一个标志位
    private boolean mIsLoadingFinish = true;

    /**
     * Stored by finishLoading and run only at the end of the shrink animation.
     */
    private AnimEndCommand mAnimEndCommand;

    /**
     * 构造函数
     * 
     * @param context
     *            Context
     * @param attrs
     *            属性合集
     * @param defStyle
     *            style style indicates what style to use for the view. It can be 0
     */
    public NdLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both shorter constructors end here, so initAttr runs on every construction path.
        initAttr(context, attrs, defStyle);
    }

    /**
     * 构造函数
     * 
     * @param context
     *            context
     */
    public NdLoading(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     * 
     * @param context
     *            context
     * @param attrs
     *            attrs
     */
    public NdLoading(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取属性， 画笔
     * 
     * @param context
     *            context
     * @param attrs
     *            AttributeSet
     * @param defStyle
     *            style
     */
    private void initAttr(Context context, AttributeSet attrs, int defStyle) {
        // Only attributes that are actually set appear through getIndex, so an image not given
        // here keeps its default id and is decoded later by initView.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NdLoading, defStyle, 0);
        Resources res = getResources();
        boolean autoStart = false;
        if (array.getIndexCount() > 0) {
            int N = array.getIndexCount();
            for (int i = 0; i < N; i++) {
                int index = array.getIndex(i);
                if (index == R.styleable.NdLoading_circleProgress) {
                    mCircleProgressResId = array.getResourceId(index, R.drawable.general_loading_nd_circle);
                    mCircleProgressBitmap = CommonSkinUtils.decodeResource(res, mCircleProgressResId);
                } else if (index == R.styleable.NdLoading_ndBackground) {
                    mNdBackgroundResId = array.getResourceId(index, R.drawable.general_loading_nd_surface);
                    mNdBackgroundBitmap = CommonSkinUtils.decodeResource(res, mNdBackgroundResId);
                } else if (index == R.styleable.NdLoading_ndForegroundBitmap) {
                    mNdForegroundResId = array.getResourceId(index, R.drawable.general_loading_nd_content);
                    mNdForegroundBitmap = CommonSkinUtils.decodeResource(res, mNdForegroundResId);
                }

                if (index == R.styleable.NdLoading_ndLoadingAutoStart) {
                    autoStart = array.getBoolean(R.styleable.NdLoading_ndLoadingAutoStart, false);
                }
            }
        }

        // The TypedArray is recycled once all values have been read.
        array.recycle();
        initView();

        // Auto start runs after initView, so the paint and bitmaps exist before the runnable is
        // first posted.
        if (autoStart) {
            startLoading();
        }
    }

    private void initView() {
        Resources res = getResources();

        // Only bitmaps still null are decoded here, so images already loaded by initAttr are kept.
        if (mCircleProgressBitmap == null) {
            mCircleProgressBitmap = CommonSkinUtils.decodeResource(res, mCircleProgressResId);
        }

        if (mNdBackgroundBitmap == null) {
            mNdBackgroundBitmap = CommonSkinUtils.decodeResource(res, mNdBackgroundResId);
        }

        if (mNdForegroundBitmap == null) {
            mNdForegroundBitmap = CommonSkinUtils.decodeResource(res, mNdForegroundResId);
        }

        // 设置画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GREEN);

        // 设置抗锯齿
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Builds one sine sample per pixel column of the center area, spanning exactly one period
     * across its width. Example: a width of 100 gives mCycleFactorW = 2π/100, so sample 25 is
     * 3·sin(π/2) = 3 and sample 75 is -3.
     */
    private void initWave() {
        // 将周期定为view总宽度
        mYPositions = new float[mCenterCanvasWidth];
        mResetYPositions = new float[mCenterCanvasWidth];
        mCycleFactorW = (float) ((2 * Math.PI) / mCenterCanvasWidth);

        // 得到y轴位置
        for (int i = 0; i < mCenterCanvasWidth; i++) {
            mYPositions[i] = (float) (OFFSET_Y + STRETCH_FACTOR_A * Math.sin(mCycleFactorW * i));
        }
        mWaveXOffsetSpeed = TRANSLATE_X_SPEED;
    }

    /**
     * Rotates the samples left by mWaveXOffset into mResetYPositions: the tail starting at the
     * offset goes first, then the head. With length 100 and offset 4, entries 0..95 take samples
     * 4..99 and entries 96..99 take samples 0..3, so the wave appears to move left. The offset
     * must lie within the array length.
     */
    private void calculatePositionY() {
        int length = mYPositions.length;

        System.arraycopy(mYPositions, mWaveXOffset, mResetYPositions, 0, length - mWaveXOffset);
        System.arraycopy(mYPositions, 0, mResetYPositions, length - mWaveXOffset, mWaveXOffset);
    }

    private Path calculateWave() {
        calculatePositionY();
        // The integer product is divided by mMax before the amplitude is added. Example: height 80
        // at progress 50 gives 80*50/100 + 3 = 43. At progress 0, the +3 puts the lowest trough
        // exactly on the bottom edge.
        mWaterHeight = (int) (mCenterCanvasHeight * mProgress / mMax + STRETCH_FACTOR_A);

        // 计算y方向上的位置
        Path waterPath = new Path();
        float nextY = 0;
        float startY = 0;
        // 从第一个点开始
        for (int i = 0; i < mCenterCanvasWidth; i++) {
            // Canvas y grows downward, so subtracting the water height raises the surface, and
            // subtracting the sample turns positive samples into crests.
            nextY = mCenterCanvasHeight - mResetYPositions[i] - mWaterHeight;
            if (i == 0) {
                // 起点
                waterPath.moveTo(i, nextY);
                startY = nextY;
            } else {
                // 画线
                waterPath.lineTo(i, nextY);
            }
        }
        // Closes the path along the bottom edge back to the first point, so the clip region is the
        // area under the wave.
        waterPath.lineTo(mCenterCanvasWidth, mCenterCanvasHeight);
        waterPath.lineTo(0, mCenterCanvasHeight);
        waterPath.lineTo(0, startY);
        // Building the path also advances the scroll, so every draw moves the wave by one step.
        // The offset wraps to 0 once it reaches the width.
        mWaveXOffset += mWaveXOffsetSpeed;
        if (mWaveXOffset >= mCenterCanvasWidth) {
            // 重头再来
            mWaveXOffset = 0;
        }

        return waterPath;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // 设置抗锯齿
            canvas.setDrawFilter(mDrawFilter);

            canvas.translate(getPaddingLeft(), getPaddingRight());

            canvas.save();
            // 定义旋转
            // 旋转中心
            canvas.rotate(mRotateDegrees, mViewWidth / 2, mViewHeight / 2);
            // Rotation advances per draw rather than per unit of time, so extra invalidations also
            // speed up the spin. The angle wraps from 360 to 0, so it runs through 0..350.
            mRotateDegrees += 10;
            if (mRotateDegrees > 359) {
                mRotateDegrees = 0;
            }

            // 画进度
            canvas.drawBitmap(mCircleProgressBitmap, 0, 0, mPaint);
            // Restoring here undoes only the rotation, so the center images are drawn upright.
            canvas.restore();

            // 绘制背景
            canvas.translate(mXCanvasTranslate, mYCanvasTranslate);
            canvas.drawBitmap(mNdBackgroundBitmap, 0, 0, mPaint);
            // Saving before clipPath lets the restore remove the clip after the foreground is
            // drawn.
            canvas.save();
            // The path is built in center-area coordinates, which match the translation applied
            // just above.
            canvas.clipPath(calculateWave());

            // 绘制前景
            canvas.drawBitmap(mNdForegroundBitmap, 0, 0, mPaint);
            canvas.restore();

        } catch (Exception e) {
            // Any failure during drawing, such as a bitmap that is null after detach, is logged
            // and that frame is skipped.
            e.printStackTrace();
        }

    }

    /**
     * 设置ND资源ID（不在xml中设置，Java动态设置)
     * 
     * @param circleProgressResId
     *            圆圈资源(如果为0则用原来的图片）
     * @param ndBackgroundResId
     *            ND背景资源 (如果为0则用原来的图片)
     * @param ndForegroundResId
     *            ND图片 (如果为0则用原来的图片)
     */
    public void setLoadingImage(final int circleProgressResId, final int ndBackgroundResId, final int ndForegroundResId) {
        Resources res = getResources();
        try {
            // An id of 0 keeps the current id, but the bitmap is still decoded again from it. Each
            // image has its own try, so a missing resource leaves the other two updated.
            mCircleProgressResId = (circleProgressResId == 0) ? mCircleProgressResId : circleProgressResId;
            mCircleProgressBitmap = CommonSkinUtils.decodeResource(res, mCircleProgressResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        try {
            mNdBackgroundResId = (ndBackgroundResId == 0) ? mNdBackgroundResId : ndBackgroundResId;
            mNdBackgroundBitmap = CommonSkinUtils.decodeResource(res, mNdBackgroundResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        try {
            mNdForegroundResId = (ndForegroundResId == 0) ? mNdForegroundResId : ndForegroundResId;
            mNdForegroundBitmap = CommonSkinUtils.decodeResource(res, mNdForegroundResId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Decodes only bitmaps that are still null, and recreates the paint and draw filter.
        initView();
    }

    /**
     * 重新开始加载动画
     */
    public void startLoading() {
        // 未结束前不重新开始加载动画
        if (!mIsLoadingFinish) {
            // Ignored while an animation runs; reStartLoading skips this check.
            return;
        }

        reStartLoading();
    }

    public void reStartLoading() {
        setVisibility(VISIBLE);
        // Clearing the finished flag must happen before posting, because the runnable stops
        // rescheduling as soon as the flag is true.
        this.init();

        if (refreshProgressRunnable == null) {
            refreshProgressRunnable = new RefreshProgressRunnable();
        }
        post(refreshProgressRunnable);
    }

    /**
     * 结束加载
     *
     * @param hasAnimation
     *            是否需要动画
     * @param animEndCommand
     *            结束动画播放完毕后需要执行的操作，无动画时不执行
     */
    public void finishLoading(final boolean hasAnimation, AnimEndCommand animEndCommand) {
        // Setting the flag makes the runnable stop rescheduling on its next run.
        mIsLoadingFinish = true;
        mAnimEndCommand = animEndCommand;

        if (hasAnimation) {
            startEndAnim();
        } else {
            // Without the animation, the stored callback is never executed.
            setVisibility(GONE);
        }
    }

    /**
     * 更新进度
     * 
     * @param current
     *            当前进度
     * @param total
     *            总进度
     */
    public void updateProgress(final long current, final long total) {
        // Example: current 30 of total 120 gives 0.25 * 100 = 25. A result above 100 makes the
        // runnable end loading on its next run.
        int newProgress = (int) (((float) current / (float) total) * 100);
        // A redraw is requested only when progress grows. postInvalidate lets this be called off
        // the UI thread.
        if (newProgress > mProgress) {
            postInvalidate();
        }
        mProgress = newProgress;
        // Negative percentages are clamped to 0.
        if (newProgress < 0) {
            mProgress = 0;
        }
    }

    private void startEndAnim() {
        // 消失效果
        // 创建动画集
        AnimationSet animationSet = new AnimationSet(false);
        // Shrinks toward the view's center while the alpha animation fades it, both over 500 ms
        // starting together.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(500);
        animationSet.addAnimation(scaleAnim);

        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(500);
        animationSet.addAnimation(alphaAnim);
        startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden first, then the stored callback runs.
                setVisibility(GONE);
                if (mAnimEndCommand != null) {
                    mAnimEndCommand.execute();
                }
            }
        });
    }

    /**
     * Resets only the animation state; the bitmaps and wave table are kept.
     */
    private void init() {
        mProgress = 0;
        mWaterHeight = 0;
        mWaveXOffset = 0;
        mRotateDegrees = 0;
        mIsLoadingFinish = false;
    }

    /**
     * When the width is wrap_content, it becomes the ring width plus horizontal padding. The width
     * spec is also passed as the height spec, so the view is square. Example: a width of 200 with
     * a ring 100 wide gives mScale 2. A 60x40 foreground then becomes 120x80, centered at offsets
     * 40 and 60.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 自适应DP为PX
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    mCircleProgressBitmap.getWidth() + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        }

        // 宽高一致
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);

        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();

        // 设置拉伸因子
        mScale = (float) getMeasuredWidth() / mCircleProgressBitmap.getWidth();
        // 获取拉伸后的宽高
        mCenterCanvasWidth = (int) (mNdForegroundBitmap.getWidth() * mScale);
        mCenterCanvasHeight = (int) (mNdForegroundBitmap.getHeight() * mScale);
        // 居中
        mXCanvasTranslate = (mViewWidth - mCenterCanvasWidth) / 2;
        mYCanvasTranslate = (mViewHeight - mCenterCanvasHeight) / 2;

        // Scaling happens only on the first pass. If the width later stays the same, the ring
        // already matches it, so mScale is 1 and the sizes follow the scaled bitmaps. The wave
        // table is rebuilt after every measure.
        if (!mIsInit) {
            // 拉伸
            if (mScale != 1) {
                Bitmap tmp = mCircleProgressBitmap;
                mCircleProgressBitmap = Bitmap.createScaledBitmap(mCircleProgressBitmap, mViewWidth, mViewHeight, true);
                tmp.recycle();
                tmp = mNdForegroundBitmap;
                mNdForegroundBitmap = Bitmap.createScaledBitmap(mNdForegroundBitmap, mCenterCanvasWidth,
                        mCenterCanvasHeight, true);
                tmp.recycle();
                tmp = mNdBackgroundBitmap;
                mNdBackgroundBitmap = Bitmap.createScaledBitmap(mNdBackgroundBitmap, mCenterCanvasWidth,
                        mCenterCanvasHeight, true);
                tmp.recycle();
            }

            mIsInit = true;
        }
        /** 初始化浪 */
        initWave();

    }

    @Override
    protected void onAttachedToWindow() {
        // Decodes again any bitmaps recycled by an earlier detach.
        if (mCircleProgressBitmap == null || mNdBackgroundBitmap == null || mNdForegroundBitmap == null) {
            initView();
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {

        if (mCircleProgressBitmap != null) {
            mCircleProgressBitmap.recycle();
            mCircleProgressBitmap = null;
        }

        if (mNdBackgroundBitmap != null) {
            mNdBackgroundBitmap.recycle();
            mNdBackgroundBitmap = null;
        }

        if (mNdForegroundBitmap != null) {
            mNdForegroundBitmap.recycle();
            mNdForegroundBitmap = null;
        }

        // The runnable is removed and dropped, so a later reStartLoading creates a fresh one.
        if (refreshProgressRunnable != null) {
            removeCallbacks(refreshProgressRunnable);
            refreshProgressRunnable = null;
        }

        super.onDetachedFromWindow();
    }

    private class RefreshProgressRunnable implements Runnable {

        @Override
        public void run() {
            // Runs on the UI thread through post, and locks on the view itself.
            synchronized (NdLoading.this) {
                // 刷新视图
                invalidate();
                // Loading ends either through finishLoading or when progress reaches the maximum,
                // and either way startLoading can run again.
                if (!mIsLoadingFinish && mProgress < mMax) {
                    postDelayed(this, INVALIDATE_OFFSET);
                } else {
                    mIsLoadingFinish = true;
                }
            }
        }
    }

    /**
     * 刷新结束需要执行的方法
     */
    public interface AnimEndCommand {
        /**
         * 执行方法
         */
        void execute();
    }

    /**
     *  是否加载已经完成了。不一定是最后播放的动画结束的时候才是true。只要调用了结束才方法就认为是已经结束的状态。
     * @return
     */
    public boolean isLoadingFinish() {
        // Also true before the first start, because the field starts out true.
        return mIsLoadingFinish;
    }
}
