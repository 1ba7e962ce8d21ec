/*
 * Draws an untinted clear icon inside the end edge of an edit field and empties the field when a
 * touch is released over it. Focus and text changes decide through refreshClearBtnVisible whether
 * the icon should show, and a change of that state starts a show or hide ValueAnimator. onDraw
 * draws each animator frame and invalidates until the animator stops. Padding, drawing and hit
 * testing all share the icon width, gap and mRight computed in init.
 */
package com.nd.sdp.uc.nduc.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.util.CommonUtils;

public class ClearEditText extends AppCompatEditText {

    private final static int CLEAR = R.drawable.nduc_base_icon_clear;   //清空按钮的图片资源
    private static final String TAG = "ClearEditText";

    private static final int ANIMATOR_TIME = 200;   //动画执行时间
    private static final int BUTTON_INTERVAL = 10;  //按钮间隔
    private static final int BUTTON_WIDTH = 20; //按钮宽

    /**
     * Pixel gap added outside the icon, from the marginRight attribute plus anything passed to
     * addRight.
     */
    private int mRight = 0; //按钮右边距
    private Bitmap mBitmapClear;    //清空按钮的图标
    private int mWidthClear;    //清空按钮的宽
    private int mPaddingRight;  //右侧内边距

    private int mInterval;  //间隔

    /**
     * Set only in refreshClearBtnVisible; it is the target state, false as soon as hiding begins.
     */
    private boolean isVisible = false; //清空按钮是否显示
    private ValueAnimator mAnimatorGone;
    private ValueAnimator mAnimatorVisible;
    private DrawFilter mClearDrawFilter;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mBitmapClear = createBitmap(CLEAR, context);
        mInterval = dp2px(BUTTON_INTERVAL);
        mWidthClear = dp2px(BUTTON_WIDTH);
        // The icon width plus one gap on each side: 20 dp + 10 dp + 10 dp, for example 40 + 20 +
        // 20 = 80 px at density 2.
        mPaddingRight = mWidthClear + mInterval + mInterval;

        //初始化动画
        mAnimatorGone = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(ANIMATOR_TIME);
        // The show value 0 to 1 goes to drawClear as a pixel offset, and the hide value 1 to 0
        // goes to drawClearGone as a scale factor.
        mAnimatorVisible = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(ANIMATOR_TIME);
        // Turns on anti-aliasing and bitmap filtering for the icon drawn in onDraw, since the
        // bitmap is scaled into its rectangle.
        mClearDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        if (a != null) {
            // Read in pixels and truncated; 0 when the attribute is absent.
            mRight = (int)a.getDimension(R.styleable.ClearEditText_marginRight, 0);
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reapplied after each measure, so the layout's end padding is always replaced by room for
        // the icon; start, top and bottom padding are kept.
        setPaddingRelative(getPaddingStart(), getPaddingTop(), mPaddingRight + mRight, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mClearDrawFilter);

        // A running show animator redraws at its current value and invalidates for the next frame;
        // once it has ended, isVisible keeps the icon drawn at rest.
        if (mAnimatorVisible.isRunning()) {
            drawClear((Float) mAnimatorVisible.getAnimatedValue(), canvas);
            invalidate();
        } else if (isVisible) {
            drawClear(0.0f, canvas);
        }

        // Independent of the show pass; endAnimator before every start keeps only one running.
        if (mAnimatorGone.isRunning()) {
            drawClearGone((Float) mAnimatorGone.getAnimatedValue(), canvas);
            invalidate();
        }
    }

    /**
     * 画清除按钮
     */
    protected void drawClear(float startPointLeft,Canvas canvas){
        int top, bottom;
        int left, right;
        if(CommonUtils.isRtl()){
            // getScrollX is added because the canvas is scrolled with the text; at width 500,
            // mInterval 20, mRight 0 and icon 40 in left-to-right, the icon spans 440 to 480.
            left = (int) (getScrollX() + mInterval + mRight - startPointLeft);
            right = left + mWidthClear;
        }else{
            right = (int) (getWidth() + getScrollX() - mInterval - mRight + startPointLeft);
            left = right - mWidthClear;
        }
        // Vertically centred: height 100 and icon 40 give 30 to 70.
        top = (getHeight() - mWidthClear) / 2;
        bottom = top + mWidthClear;
        Rect srcRect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, srcRect, null);
    }

    /**
     * 清除按钮消失动画
     */
    protected void drawClearGone(float sx, Canvas canvas) {
        int left, right;
        if (CommonUtils.isRtl()) {
            // The icon shrinks about its resting centre; with icon 40 and sx 0.5 in right-to-left,
            // left is scroll + mInterval + mRight + 10 and right is the same base + 30, a 20 px
            // icon.
            left = (int) (getScrollX() + mInterval + mRight + (mWidthClear * (1 - sx) / 2));
            right = (int) (getScrollX() + mInterval + mRight + mWidthClear * (sx + (1 - sx) / 2));
        } else {
            left = (int) (getWidth() + getScrollX() - mInterval - mRight - mWidthClear * (sx + (1 - sx) / 2));
            right = (int) (getWidth() + getScrollX() - mInterval - mRight - (mWidthClear * (1 - sx) / 2));
        }
        // Height scales by sx too, so top moves down as the icon shrinks.
        int top = (int) ((getHeight() - mWidthClear * sx) / 2);
        int bottom = (int) (top + mWidthClear * sx);

        Rect srcRect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, srcRect, null);
    }

    /**
     * 清除按钮显示动画
     */
    private void startVisibleAnimator(){
        // Ending both first stops a half-finished hide from being drawn with the new show.
        endAnimator();
        mAnimatorVisible.start();
        invalidate();
    }

    /**
     * 清除按钮消失动画
     */
    private void startGoneAnimator(){
        endAnimator();
        mAnimatorGone.start();
        invalidate();
    }

    /**
     * end() sets an animator to its final value and stops it, so isRunning is false afterwards.
     */
    private void endAnimator(){
        mAnimatorGone.end();
        mAnimatorVisible.end();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refreshClearBtnVisible();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release is tested, and every event is still passed to super for normal cursor
        // and focus handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                boolean isNeedClear = false;

                if (CommonUtils.isRtl()) {
                    // The band covers the icon's horizontal span from the view's own edge,
                    // ignoring scroll and the vertical position.
                    isNeedClear = event.getX() < mInterval + mRight + mWidthClear && event.getX() > mInterval + mRight;
                } else {
                    isNeedClear = getWidth() - mInterval - mRight - mWidthClear < event.getX()
                            && event.getX() < getWidth() - mInterval - mRight;
                }

                if (isNeedClear) {
                    // Clearing the text reaches onTextChanged, which then hides the icon.
                    setError(null);
                    setText("");
                }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        refreshClearBtnVisible();
    }

    private void refreshClearBtnVisible() {
        boolean isChange = false;
        // Needs focus and at least one character; only a change from isVisible starts an animator.
        boolean visible = getText().toString().length() >= 1
                && isFocused();
        if (visible != isVisible) {
            isChange = true;
            isVisible = visible;
        }

        if (isChange) {
            if (visible) {
                startVisibleAnimator();
            } else {
                startGoneAnimator();
            }
        }
    }

    /**
     * 设置晃动动画
     */
    public void startShakeAnimation() {
        // Built once and kept as the view's animation, so later calls replay the same shake.
        if (getAnimation() == null) {
            setAnimation(shakeAnimation(4));
        }

        startAnimation(getAnimation());
    }

    /**
     * 晃动动画
     *
     * @param counts 晃动的次数
     * @return Animation
     */
    private Animation shakeAnimation(int counts) {
        // Shifts up to 10 px along x, and CycleInterpolator swings it counts times in the 500 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public Bitmap createBitmap(int drawableID, Context context){
        Drawable drawable = ContextCompat.getDrawable(context, drawableID);
        // The drawable is converted as loaded, with no tint.
        return drawableToBitmap(drawable);
    }

    private Bitmap drawableToBitmap(Drawable drawable){
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // An alpha channel is kept unless the drawable reports itself opaque.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    protected int dp2px(float dp){
        // Rounded to the nearest pixel: 20 dp at density 1.5 gives 30.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    protected int getInterval() {
        return mInterval;
    }

    protected int getWidthClear() {
        return mWidthClear;
    }

    protected void addRight(int mRight) {
        // Adds to the existing margin; the sum is used on the next measure, draw and touch.
        this.mRight += mRight;
    }
}
