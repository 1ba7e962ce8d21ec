/*
 * Draws a clear icon inside the end edge of an auto-complete field and empties the field when a
 * touch is released over it. The end edge is the right one, or the left one when
 * CommonUtils.isRtl() is true. Text and focus changes both run refreshClearBtnVisible, which
 * compares the wanted state with isVisible and starts either the show or the hide ValueAnimator.
 * onDraw reads the running animator's value each frame and keeps invalidating until it ends. The
 * icon geometry set once in init is shared by padding, drawing and hit testing, so changing one
 * formula means changing all three.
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

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.util.CommonUtils;

public class ClearAutoCompleteTextView extends AppCompatAutoCompleteTextView{

    private final static int CLEAR = R.drawable.nduc_base_icon_clear;   //清空按钮的图片资源
    private static final String TAG = ClearAutoCompleteTextView.class.getSimpleName();
    private static final int ANIMATOR_TIME = 200;   //动画执行时间
    private static final int BUTTON_INTERVAL = 10;  //按钮间隔
    private static final int BUTTON_WIDTH = 20; //按钮宽

    /**
     * Extra gap in pixels between the icon and the view edge, read from the marginRight attribute
     * and raised by addRight; padding, drawing and hit testing all add it.
     */
    private int mRight = 0;
    private Bitmap mBitmapClear;    //清空按钮的图标
    private int mWidthClear;    //清空按钮的宽
    private int mPaddingRight;  //右侧内边距

    private int mInterval;  //间隔

    /**
     * Changes only in refreshClearBtnVisible and holds the target state, so it turns false as soon
     * as hiding starts while the hide animator is still drawing.
     */
    private boolean isVisible = false; //清空按钮是否显示
    private ValueAnimator mAnimatorGone;
    private ValueAnimator mAnimatorVisible;
    private DrawFilter mClearDrawFilter;

    public ClearAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        mBitmapClear = createBitmap(CLEAR, context);
        mInterval = dp2px(BUTTON_INTERVAL);
        mWidthClear = dp2px(BUTTON_WIDTH);
        // End padding is the icon width plus a gap on each side; at density 2 that is 40 + 20 + 20
        // = 80 px, before onMeasure adds mRight.
        mPaddingRight = mWidthClear + mInterval
                + mInterval;
        //初始化动画
        mAnimatorGone = ValueAnimator.ofFloat(1.0f, 0.0f).setDuration(ANIMATOR_TIME);
        // The show animator's 0 to 1 value reaches drawClear as a pixel offset, while the hide
        // animator's 1 to 0 value reaches drawClearGone as a scale factor.
        mAnimatorVisible = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(ANIMATOR_TIME);
        // Adds anti-aliasing and bitmap filtering to every draw on the canvas in onDraw, so the
        // icon bitmap scales smoothly into its destination rectangle.
        mClearDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        if (a != null) {
            // The dimension arrives in pixels and is truncated to int; a missing attribute gives
            // 0.
            mRight = (int)a.getDimension(R.styleable.ClearEditText_marginRight, 0);
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after every measure, so the end padding is forced back to mPaddingRight + mRight
        // whatever the layout set; a start padding of 20 px or less is replaced by 0.
        setPaddingRelative(getPaddingStart() > 20 ? getPaddingStart() : 0 , getPaddingTop(), mPaddingRight + mRight, getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(mClearDrawFilter);

        // While the show animator runs, each frame draws at its current value and invalidates to
        // get the next frame; after it ends, isVisible alone keeps the icon at rest.
        if (mAnimatorVisible.isRunning()) {
            drawClear((Float) mAnimatorVisible.getAnimatedValue(), canvas);
            invalidate();
        } else if (isVisible) {
            drawClear(0.0f, canvas);
        }

        // This hide pass is separate from the show pass, but endAnimator runs before every start,
        // so at most one of them is running.
        if (mAnimatorGone.isRunning()) {
            drawClearGone((Float) mAnimatorGone.getAnimatedValue(), canvas);
            invalidate();
        }
    }

    protected void drawClear(float startPointLeft,Canvas canvas){
        int top, bottom;
        int left, right;
        if(CommonUtils.isRtl()){
            // The icon's outer edge sits mInterval + mRight from the view edge, and getScrollX is
            // added because the canvas scrolls with the text; for width 500, mRight 0, mInterval
            // 20 and icon 40 in left-to-right, right is 480 and left is 440.
            left = (int) (getScrollX() + mRight + mInterval - startPointLeft);
            right = left + mWidthClear;
        }else{
            right = (int) (getWidth() + getScrollX() - mRight - mInterval + startPointLeft);
            left = right - mWidthClear;
        }
        // Centred vertically: a height of 100 with a 40 px icon gives top 30 and bottom 70.
        top = (getHeight() - mWidthClear) / 2;
        bottom = top + mWidthClear;
        Rect srcRect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, srcRect, null);
    }

    /**
     * sx runs from 1 to 0 and shrinks the icon around its resting centre. Take icon width 40 and
     * sx 0.5 in left-to-right: left is width - mRight - mInterval - 30 and right is width - mRight
     * - mInterval - 10, a 20 px icon where the full one was centred.
     */
    protected void drawClearGone(float sx, Canvas canvas) {
        int left, right;
        if (CommonUtils.isRtl()) {
            left = (int) (getScrollX() + mRight + mInterval + (mWidthClear * (1 - sx) / 2));
            right = (int) (getScrollX() + mRight + mInterval + mWidthClear * (sx + (1 - sx) / 2));
        } else {
            left = (int) (getWidth() + getScrollX() - mRight - mInterval - mWidthClear * (sx + (1 - sx) / 2));
            right = (int) (getWidth() + getScrollX() - mRight - mInterval - (mWidthClear * (1 - sx) / 2));
        }
        // The height shrinks by the same factor, so the icon stays centred vertically as it
        // vanishes.
        int top = (int) ((getHeight() - mWidthClear * sx) / 2);
        int bottom = (int) (top + mWidthClear * sx);

        Rect srcRect = new Rect(left, top, right, bottom);
        canvas.drawBitmap(mBitmapClear, null, srcRect, null);
    }

    private void startVisibleAnimator(){
        // Ending both animators first stops a hide still in progress from drawing beside the new
        // show.
        endAnimator();
        mAnimatorVisible.start();
        invalidate();
    }

    private void startGoneAnimator(){
        endAnimator();
        mAnimatorGone.start();
        invalidate();
    }

    /**
     * end() jumps an animator to its final value and stops it, so isRunning turns false and onDraw
     * stops that pass.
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
        // Only ACTION_UP is tested, and every event still goes to super, so a tap on the icon also
        // moves the cursor and focus as usual.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                boolean isNeedClear = false;

                if (CommonUtils.isRtl()) {
                    // The hit band is the icon's horizontal span measured from the view's own
                    // edge, without scroll; the vertical position is not checked.
                    isNeedClear = event.getX() < mInterval + mRight + mWidthClear && event.getX() > mInterval + mRight;
                } else {
                    isNeedClear = getWidth() - mInterval - mRight - mWidthClear < event.getX()
                            && event.getX() < getWidth() - mInterval - mRight;
                }

                if (isNeedClear) {
                    // The error goes too, and the empty text then reaches onTextChanged, which
                    // starts the hide animator.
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
        // The icon is wanted only while the field is focused and holds at least one character;
        // animators start only when this differs from isVisible, so further typing doesn't restart
        // them.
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
        // The shake is built once and stored as the view's animation, then replayed on later
        // calls.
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
        // Moves 0 to 10 px along x; CycleInterpolator makes it swing back and forth counts times
        // within the 500 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public Bitmap createBitmap(int drawableID, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableID);
        drawable = DrawableCompat.wrap(drawable);
        // Tinted with the current hint text colour, so the icon takes the hint's colour.
        DrawableCompat.setTint(drawable, getCurrentHintTextColor());
        return drawableToBitmap(drawable);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // A drawable not reported as opaque gets an alpha channel; opaque ones use the smaller
        // RGB_565 format.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    protected int dp2px(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, giving 28.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    protected int getInterval() {
        return mInterval;
    }

    protected int getWidthClear() {
        return mWidthClear;
    }

    /**
     * Adds to the current margin rather than replacing it; the total is used on the next measure,
     * draw and touch.
     */
    protected void addRight(int mRight) {
        this.mRight += mRight;
    }
}
