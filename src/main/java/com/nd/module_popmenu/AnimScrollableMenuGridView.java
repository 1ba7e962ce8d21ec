/*
 * Runs the opening animation of a paged menu grid and draws the page dots under it. Attaching to a
 * window blocks touch and drawing, then starts a 640 ms progress animation that fades the dots in.
 * The first layout after that posts a one-shot task that flies each cell of the current page out
 * from the calibration point to its own slot, with staggered start times. The task unblocks
 * drawing. As each cell animation ends it leaves the shared map, and once the map is empty touch
 * is unblocked and the listener hears the end.
 */
package com.nd.module_popmenu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.collection.ArrayMap;

import com.nd.module_popmenu.grid.MenuGridView;
import com.nd.module_popmenu.grid.ScrollableMenuGridView;
import com.nd.module_popmenu.utils.ScreenUtil;

import java.util.ArrayList;

/**
 * Grid view with animation
 *
 */

public class AnimScrollableMenuGridView extends ScrollableMenuGridView implements Animator.AnimatorListener, MenuConfig {
    private static final String TAG = "David";

    // blocks drawing and touch until the grid item animation has been started
    protected boolean mBlockDraw = false;

    // screen indicator
    protected Paint mDotPaint;

    /**
     * Shared by every cell animator; a factor of 3.2 makes cells slow sharply as they reach their
     * slots.
     */
    protected Interpolator mDecelerateInterpolator = new DecelerateInterpolator(3.2f);

    /**
     * Holds the running cell animators, keyed by the cell index string that is also stored as the
     * child's view tag, so onAnimationEnd can find and remove the right entry.
     */
    protected ArrayMap<String, ObjectAnimator> mAnims = new ArrayMap<>();
    private ObjectAnimator mAnimationIn;

    /**
     * Set when the runnable fires, so later layout passes do not restart the cell animation; reset
     * on each attach.
     */
    private boolean mGridItemAnimationInvoked = false;
    /**
     * Ranges from 0 to 1 and is driven by mAnimationIn; it scales the alpha of the page dots.
     */
    private float mAnimInProgress = 0;
    private boolean mAttachedToWindow = false;

    /**
     * Only children whose index falls inside the current page are animated. With 4 columns, 2 rows
     * and mCurrentScreen 1, that is indices 8 to 15.
     */
    private Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            mGridItemAnimationInvoked = true;
            final int count = getChildCount();
            int animId = 0;
            for (int i = 0; i < count; i++) {
                final View child = getChildAt(i);
                if (child != null
                    && child.getLayoutParams() != null
                    && child.getLayoutParams() instanceof MenuGridView.LayoutParams) {
                    if (i >= mCurrentScreen * mGridColumn * mGridRow
                            && i < (mCurrentScreen + 1) * mGridColumn * mGridRow) {
                        MenuGridView.LayoutParams lp = (MenuGridView.LayoutParams) child.getLayoutParams();
                        // set the final translation position of the grid item, that is, the center of the object X and Y axis.
                        int targetX = getCalibrationX() - lp.cellWidth / 2 + mCurrentScreen * getPageWidth();
                        int targetY = getCalibrationY() - lp.cellHeight / 2;

                        int vL = lp.left;
                        int vT = lp.top;
                        String cellIndex = String.valueOf(lp.cellIndex);
                        child.setTag(R.id.module_popmenu_view_tag_id, cellIndex);
                        // Kept hidden until its own delayed start, when onAnimationStart makes it
                        // visible, so a cell does not show at its slot before it flies in.
                        child.setVisibility(View.INVISIBLE);
                        //定义动画
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(child
                                , PropertyValuesHolder.ofFloat("alpha", 0.25f, 1.0f)
                                , PropertyValuesHolder.ofFloat("translationX", count == 1 ? 0 : (targetX - vL), 0.0f)
                                , PropertyValuesHolder.ofFloat("translationY", count == 1 ? 0 : (targetY - vT), 0.0f));
                        animator.setDuration(300);
                        animator.setInterpolator(mDecelerateInterpolator);
                        // The delay grows by 40 ms per animated cell, so the eighth cell starts
                        // 320 ms after the task runs.
                        animator.setStartDelay(40 * (++animId));
                        animator.addListener(AnimScrollableMenuGridView.this);
                        mAnims.put(cellIndex, animator);
                        animator.start();
                    }
                }
            }
            // Drawing resumes here, but touch stays blocked until every cell animator has ended.
            mBlockDraw = false;
            invalidate();
            // scalable grid animation start listener
            if (mGridAnimationListener != null) {
                mGridAnimationListener.onAnimationStart();
            }
        }
    };

    public AnimScrollableMenuGridView(Context context, int column, int row) {
        super(context, column, row);
    }

    public AnimScrollableMenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimScrollableMenuGridView(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each layout pass cancels the pending task and, until it has run, posts it again 100 ms
        // later. Back-to-back layouts therefore start the animation only once, after they settle.
        removeCallbacks(mAnimRunnable);
        if (!mGridItemAnimationInvoked) {
            postDelayed(mAnimRunnable, 100);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToWindow = true;

        mBlockTouch = true;
        mBlockDraw = true;
        mGridItemAnimationInvoked = false;
        mAnims.clear();
        mAnimInProgress = 0;
        // The property name "AnimInProgress" makes the animator call setAnimInProgress on each
        // frame, and that call redraws the dots.
        mAnimationIn =  ObjectAnimator.ofFloat(this, "AnimInProgress", 0.0f, 1.0f);
        mAnimationIn.setDuration(640);
        mAnimationIn.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttachedToWindow = false;

        if (!mAnims.isEmpty()) {
            // A cancelled animator removes itself from mAnims in onAnimationEnd, so a copy of the
            // keys is walked.
            for (String ct : new ArrayList<>(mAnims.keySet())) {
                if (!TextUtils.isEmpty(ct) && mAnims.get(ct) != null) {
                    mAnims.get(ct).cancel();
                }
            }
        }
        // mAnimationIn is created only in onAttachedToWindow, so this path relies on an attach
        // having come before.
        mAnimationIn.cancel();
        mAnimationIn = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While drawing is blocked, every touch event is consumed and none reaches the scrolling
        // logic.
        if (mBlockDraw) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!mBlockDraw) {
            super.dispatchDraw(canvas);
            drawScreenIndicator(canvas);
        }
    }

    /**
     * Draws one dot per page, and only when there are at least two pages. The row is centred
     * horizontally and placed 20dp below the page height.
     */
    protected void drawScreenIndicator(Canvas canvas) {
        final Context context = getContext();
        int count = Math.max(0, mPage + 1);
        if (count > 1) {
            canvas.save();
            final int DEFAULT_DOT_RADIUS = ScreenUtil.dip2px(context, 5f);
            // This is the span between the first and last dot centres, which are 2R apart. For 3
            // pages with R = 10 px it is 30 + 20 - 10 = 40, and the centres fall at 0, 20 and 40.
            final int totalWidth = (DEFAULT_DOT_RADIUS * count) + (DEFAULT_DOT_RADIUS * (count - 1)) - DEFAULT_DOT_RADIUS;
            final int dx = (getMeasuredWidth() - totalWidth) / 2;
            // Adding getScrollX keeps the dots fixed on screen while the grid scrolls between
            // pages.
            canvas.translate(getScrollX() + dx,
                mPageHeight + ScreenUtil.dip2px(context, 20f));
            for (int i = 0; i < count; i++) {
                // At full progress the current page's dot gets alpha 89 (35% of 255) and the other
                // dots get 38 (15%).
                int alpha = (int)((mCurrentScreen == i ? 89.25f : 38.25f) * mAnimInProgress);
                mDotPaint.setColor(Color.argb(alpha, 0, 0, 0));
                canvas.drawCircle(0, 0, DEFAULT_DOT_RADIUS / 2, mDotPaint);
                canvas.translate(DEFAULT_DOT_RADIUS * 2, 0.0f);
            }

            canvas.restore();
        }
    }

    /**
     * Runs once the last cell animator has ended. Touch is unblocked even after detach, but the
     * listener is told only while the view is attached.
     */
    private void allGridAnimationEnd() {
        mBlockTouch = false;

        if (mAttachedToWindow) {
            // scalable grid animation end listener
            if (mGridAnimationListener != null) {
                mGridAnimationListener.onAnimationEnd();
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation instanceof ObjectAnimator) {
            ObjectAnimator objectAnimator = ((ObjectAnimator) animation);
            if (objectAnimator.getTarget() instanceof View) {
                View view = (View) objectAnimator.getTarget();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation instanceof ObjectAnimator) {
            ObjectAnimator objectAnimator = ((ObjectAnimator) animation);
            if (objectAnimator.getTarget() instanceof View) {
                View v = (View) objectAnimator.getTarget();
                // Cells are matched by the tag that the runnable set; an animator whose target has
                // no such tag is ignored.
                if (v.getTag(R.id.module_popmenu_view_tag_id) instanceof String
                        && !TextUtils.isEmpty((String)v.getTag(R.id.module_popmenu_view_tag_id))) {
                    String component = (String) v.getTag(R.id.module_popmenu_view_tag_id);
                    if (mAnims.containsKey(component)) {
                        mAnims.remove(component);
                    }
                    if (mAnims.isEmpty()) {
                        allGridAnimationEnd();
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Setter that mAnimationIn reaches through reflection by its property name.
     */
    public void setAnimInProgress(float r) {
        mAnimInProgress = r;
        invalidate();
    }

    public interface GridAnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
    }

    private GridAnimationListener mGridAnimationListener;

    void setGridAnimationListener(GridAnimationListener gridAnimationListener) {
        mGridAnimationListener = gridAnimationListener;
    }
}
