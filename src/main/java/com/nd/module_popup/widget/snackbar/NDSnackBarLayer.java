/*
 * Hosts one content child that fills the padded area, plus an internal container of snack bars
 * drawn above it. The container is created first and handed to an NDSnackBarManager, which inserts
 * and animates the bars. onMeasure sizes the container to the summed heights of up to capacity
 * bars and stretches the content child to the padding box, and onLayout places that child there.
 * Detaching from the window makes the manager drop its bars without animation.
 */
package com.nd.module_popup.widget.snackbar;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * SnackBar层，用与显示SnackBar。
 * SnackBarLayer允许有一个子View，此子View铺满本控件（减去padding）。
 */
public class NDSnackBarLayer extends FrameLayout {
    /**
     * The manager maps LENGTH_SHORT to 1500 ms and LENGTH_LONG to 2750 ms, treats positive values
     * as milliseconds, and never times out LENGTH_INDEFINITE.
     */
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    public static final int LENGTH_INDEFINITE = -2;

    //存放SnackBar
    private FrameLayout mContainer;
    //由SnackBarManager管理SnackBar
    private NDSnackBarManager mManager;
    /**
     * Content child, found lazily as the first child that is not the container and kept once
     * found.
     */
    private View mTarget;

    public NDSnackBarLayer(Context context) {
        this(context, null);
    }

    public NDSnackBarLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContainer = new ReverseFrameLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer.setLayoutParams(params);
        addView(mContainer);
        mManager = new NDSnackBarManager(mContainer);
    }

    private void setupLayoutAnimation(LinearLayout layout) {
        float density = getResources().getDisplayMetrics().density;
        float itemHeight = 45 * density;
        LayoutTransition transition = new LayoutTransition();
        LinearInterpolator interpolator = new LinearInterpolator();
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder((Object) null, PropertyValuesHolder.ofFloat("translationY", -itemHeight, 0));
        transition.setAnimator(LayoutTransition.APPEARING, anim);
        transition.setStartDelay(LayoutTransition.CHANGE_APPEARING, 0);
        transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        transition.setInterpolator(LayoutTransition.DISAPPEARING, interpolator);
        transition.setInterpolator(LayoutTransition.APPEARING, interpolator);
        transition.setInterpolator(LayoutTransition.CHANGE_APPEARING, interpolator);
        transition.setInterpolator(LayoutTransition.CHANGE_DISAPPEARING, interpolator);
        layout.setLayoutTransition(transition);
    }

    private void ensureTarget() {
        if (mTarget == null) {
            int childCount = getChildCount();
            for (int index = 0; index < childCount; index ++) {
                View child = getChildAt(index);
                if (!child.equals(mContainer)) {
                    mTarget = child;
                    break;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the container's WRAP_CONTENT result from the default pass with an exact height
        // built from the bars' measured heights.
        measureContainer();
        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }
        // Exact specs make the content child fill the layer minus padding, e.g. a 1080x1920 layer
        // with 16 px padding on every side gives 1048x1888.
        int widthSize = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int heightSize = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        mTarget.measure(widthSize, heightSize);
    }

    private void measureContainer() {
        int capacity = mManager.getCapacity();
        int makeHeightSpec = 0;
        int measureSpaceHeight = 0;
        // Only the first capacity bars count, and getChildAt returns null past the end, so fewer
        // bars simply add less. With capacity 2 and bars of 120 and 150 px the container is
        // exactly 270 px tall, and a bar at index 2 is left out of the sum.
        for (int index = 0; index < capacity; index ++) {
            View child = mContainer.getChildAt(index);
            if (child != null) {
                measureSpaceHeight += child.getMeasuredHeight();
            }
        }
        makeHeightSpec = MeasureSpec.makeMeasureSpec(measureSpaceHeight, MeasureSpec.EXACTLY);
        mContainer.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), makeHeightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();
        final int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        if (mTarget == null) {
            ensureTarget();
        }
        if (mTarget == null) {
            return;
        }
        int startX = getPaddingLeft();
        int startY = getPaddingTop();
        // Overrides where FrameLayout put the content child with the padding box, matching the
        // size forced in onMeasure.
        mTarget.layout(startX, startY, measuredWidth - getPaddingLeft() - getPaddingRight() + startX, measuredHeight - getPaddingTop() - getPaddingBottom() + startY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated children are added after the container, so moving it last keeps the bars drawn
        // over the content.
        bringChildToFront(mContainer);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The container already counts as one child, so this admits exactly one more view and a
        // third addition throws.
        if (getChildCount() >= 2) {
            throw new IllegalStateException("NDSnackBarLayer can host only one direct child");
        }

        super.addView(child, index, params);
    }

    public NDSnackBarManager getSnackBarManager() {
        return mManager;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every bar immediately and cancels their pending timeouts.
        mManager.release(false);
    }

    /**
     * 反转绘制顺序以便于添加View时，新添加的View总是需要绘制在最上面。
     */
   public static class ReverseFrameLayout extends FrameLayout {

        public ReverseFrameLayout(Context context) {
            super(context);
            setChildrenDrawingOrderEnabled(true);
        }

        @Override
        protected int getChildDrawingOrder(int childCount, int i) {
            // The manager inserts the newest bar at index 0, and reversing the order draws index 0
            // last: with three children, draw steps 0, 1, 2 paint children 2, 1, 0.
            return childCount - 1 - i;
        }

    }
}
