/*
 * Adds horizontal paging on top of MenuGridView: onInterceptTouchEvent decides when a horizontal
 * drag takes the gesture away from the children, and onTouchEvent then moves the content with
 * scrollBy. On release, the lift velocity or the finger's travel picks a page, and snapToScreen
 * starts the Scroller. computeScroll then replays the Scroller frame by frame through scrollTo,
 * which reports every position to the OnScrollListener. mTouchState and mHasScrolling are shared
 * by both touch paths. Together they decide whether a release counts as a tap outside the grid,
 * which is reported to the OnTapListener.
 */
package com.nd.module_popmenu.grid;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.core.view.ViewConfigurationCompat;

import com.nd.module_popmenu.utils.ScreenUtil;

public class ScrollableMenuGridView extends MenuGridView implements Scrollable {
    public static final int TOUCH_STATE_REST = 0;
    public static final int TOUCH_STATE_SCROLLING = 1;

    public static final int DEFAULT_SNAP_TO_SCREEN_DURATION = 500;
    public static final int DEFAULT_SNAP_VELOCITY = 600;

    protected int mTouchState = TOUCH_STATE_REST;
    protected int mCurrentScreen = 0; // 当前页的index
    protected boolean mScrollable = true;
    /**
     * Filled in onAttachedToWindow with the scaled paging slop; until then it is 0, so any
     * horizontal movement would count as a drag.
     */
    protected int mTouchSlop = 0;

    /**
     * Set only on ACTION_DOWN in onInterceptTouchEvent; ACTION_UP compares against it to tell a
     * tap from a drag.
     */
    protected float mFirstDownX = 0f;
    protected float mFirstDownY = 0f;
    protected float mLastMotionX = 0f;
    protected float mLastMotionY = 0f;

    protected int mMovementDeltaX = 0;
    protected int mMovementDeltaY = 0;

    protected Scroller mScroller;
    private ScrollableInterpolatorEx mInterpolator;
    protected VelocityTracker mVelocityTracker;
    protected OnScrollListener mOnScrollListener;
    protected OnTapListener mOnTapListener;

    protected int mTapedCount = 0;
    protected boolean mBlockTouch = false;

    /**
     * Reused by every calcGridItemRange call, so a returned Rect is overwritten by the next call.
     */
    private Rect mGridItemRange = new Rect();

    /**
     * Stays true from the first horizontal drag until the gesture ends, so a swipe that slows to a
     * stop is not taken for an outside tap.
     */
    protected boolean mHasScrolling = false;

    public ScrollableMenuGridView(Context context) {
        super(context);
    }

    public ScrollableMenuGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ScrollableMenuGridView(
            Context context,
            int mmvStyle,
            int mmvResourceId)
    {
        super(context, mmvStyle, mmvResourceId);
    }

    protected void init(Context context) {
        super.init(context);
        // The Scroller uses the ease-out curve from getInterpolator, created once and reused.
        mScroller = new Scroller(context, getInterpolator());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        this.mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    protected Interpolator getInterpolator() {
        if (mInterpolator == null) {
            mInterpolator = new ScrollableInterpolatorEx();
        }
        return mInterpolator;
    }

    /**
     * Gives the grid's bounds grown by a 10 dp border on each side. The grid is centred
     * horizontally and sits just above mGridMarginBottom. For example, with mPageWidth 1080,
     * mMeasuredPageWidth 900 and a 30 px offset, left = 180 / 2 - 30 = 60 and right = 60 + 900 +
     * 60 = 1020.
     */
    protected Rect calcGridItemRange() {
        int borderOffsetX = ScreenUtil.dip2px(getContext(), 10);
        int borderOffsetY = ScreenUtil.dip2px(getContext(), 10);
        int rangeLeft = Math.max(0, (mPageWidth - mMeasuredPageWidth)) / 2 - borderOffsetX;
        int rangeTop = Math.max(0, (mPageHeight - mGridMarginBottom - mMeasuredPageHeight)) - borderOffsetY;
        mGridItemRange.set(rangeLeft, rangeTop, rangeLeft + mMeasuredPageWidth + 2 * borderOffsetX, rangeTop + mMeasuredPageHeight + 2 * borderOffsetY);
        return mGridItemRange;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        // Once a drag has been recognised, every further move goes straight to onTouchEvent
        // without re-checking the slop.
        if ((MotionEvent.ACTION_MOVE == action && mTouchState != TOUCH_STATE_REST)) {
            return true;
        }
        final float x = event.getX();
        final float y = event.getY();

        switch (action) {

            case MotionEvent.ACTION_MOVE:
                // mLastMotionX is not advanced here, so the distance is measured from the down
                // point, and slow movement still passes the slop eventually.
                final int xDiff = (int) Math.abs(x - mLastMotionX);
                final int yDiff = (int) Math.abs(y - mLastMotionY);
                // The move must pass the slop and be more horizontal than vertical; mostly
                // vertical moves are left to the children.
                if (xDiff > mTouchSlop && xDiff > yDiff) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }

                // 捕获横向滚动
                if (!mHasScrolling) {
                    mHasScrolling = (mTouchState == TOUCH_STATE_SCROLLING);
                }
                break;

            case MotionEvent.ACTION_DOWN:
                mFirstDownX = x;
                mFirstDownY = y;
                mLastMotionX = x;
                mLastMotionY = y;
                // If a snap animation is still running, the gesture is intercepted at once so the
                // new finger can stop it.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;

                // 捕获横向滚动
                if (!mHasScrolling) {
                    mHasScrolling = (mTouchState == TOUCH_STATE_SCROLLING);
                }

                // The first down arms a 300 ms window that resets the count. A second down inside
                // that window cancels the reset and reports a double tap.
                if (mTapedCount < 1) {
                    ++mTapedCount;
                    removeCallbacks(mDelayUntapDispatcher);
                    postDelayed(mDelayUntapDispatcher, 300);
                } else {
                    removeCallbacks(mDelayUntapDispatcher);
                    onDoubleTap(event);
                    mTapedCount = 0;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouchState = TOUCH_STATE_REST;

                // 捕获横向滚动
                mHasScrolling = false;
                break;
        }

        // Returning true sends the rest of the gesture to onTouchEvent and cancels it for the
        // child that had it.
        return (mTouchState != TOUCH_STATE_REST);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        final float x = event.getX();
        final float y = event.getY();

        final VelocityTracker velocityTracker = mVelocityTracker;
        // Units of 1000 give velocity in pixels per second, the scale DEFAULT_SNAP_VELOCITY is
        // compared against.
        velocityTracker.computeCurrentVelocity(1000);
        int velocityX = (int) velocityTracker.getXVelocity();
        int velocityY = (int) velocityTracker.getYVelocity();

        final int action = event.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                if (mScroller != null) {
                    if (!mScroller.isFinished()) {
                        // Stops an unfinished snap where it is, so the drag continues from the
                        // current scroll position.
                        mScroller.abortAnimation();
                    }
                }
                mLastMotionX = x;
                mLastMotionY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (mLastMotionX - x);
                int deltaY = (int) (mLastMotionY - y);

                mMovementDeltaX = deltaX;
                mMovementDeltaY = deltaY;

                // Content follows the finger only while horizontal velocity dominates, so vertical
                // jitter does not move the pages.
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    scrollBy(deltaX, 0);
                }

                mLastMotionX = x;
                mLastMotionY = y;
                break;

            case MotionEvent.ACTION_UP:

                int velocityXx = (int) velocityTracker.getXVelocity();
                boolean scrollTriggered = false; // 横向滚动手势是否是生效的触发
                // A positive velocity is a rightward fling and goes back a page; for example, 900
                // px/s on page 2 snaps to page 1.
                if (velocityXx > DEFAULT_SNAP_VELOCITY && mCurrentScreen > 0/*向右自动滚动，已经是首页就别滚了*/) {
                    snapToScreen(mCurrentScreen - 1, true);
                    scrollTriggered = true;
                } else if (velocityXx < -DEFAULT_SNAP_VELOCITY && mCurrentScreen < (getChildCount() - 1)/*向左自动滚动，已经是第末尾页就别滚了*/) {
                    snapToScreen(mCurrentScreen + 1, true);
                    scrollTriggered = true;
                } else if (Math.abs(mFirstDownX - x) < mTouchSlop * 0.25F && Math.abs(mFirstDownY - y) < mTouchSlop * 0.25F) {
                    snapToScreen(mCurrentScreen, false);
                } else {
                    // A slow drag returns to mCurrentScreen, since dragging alone never changes
                    // the current page.
                    snapToDestination();
                    scrollTriggered = true;
                }

                // 非横向滚动手势
                // 触摸点是否在gridView范围内
                if (!mHasScrolling && !scrollTriggered && !calcGridItemRange().contains((int) x, (int) y)) {
                    if (mOnTapListener != null) {
                        mOnTapListener.onTapOutside();
                    }
                }

                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mTouchState = TOUCH_STATE_REST;

                // 捕获横向滚动
                mHasScrolling = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                mTouchState = TOUCH_STATE_REST;

                // 捕获横向滚动
                mHasScrolling = false;
                break;
        }
        // Always consumes the event, so the whole gesture stays with this view.
        return true;
    }

    @Override
    public void scrollBy(int x, int y) {
        // With scrolling turned off, or when all children fit on one page, drags leave the content
        // where it is.
        if (!mScrollable || !isNeedToScroll()) {
            return;
        }

        super.scrollBy(x, y);
    }

    public void snapToScreen(int whichScreen, boolean withAnimation) {
        if (!mScrollable || !isNeedToScroll()) {
            return;
        }

        // The target is clamped to 0..mPage before use, so out-of-range requests stop at the first
        // or last page.
        mCurrentScreen = whichScreen;
        if (mCurrentScreen < 0) {
            mCurrentScreen = 0;
        } else if (mCurrentScreen > mPage) {
            mCurrentScreen = mPage;
        }

        // For example, page 2 with a page width of 1080 and scrollX 2000 gives x = 2160 and delta
        // = 160.
        int x = mCurrentScreen * getPageWidth();
        final int delta = x - getScrollX();
        // A duration of 0 makes the Scroller reach its end at once; computeScroll still applies
        // the position on the next draw.
        mScroller.startScroll(getScrollX(), 0, delta, 0, withAnimation ? DEFAULT_SNAP_TO_SCREEN_DURATION : 0);
        // Triggers a redraw so that computeScroll starts driving the animation.
        invalidate();
    }

    public void snapToDestination() {
        snapToScreen(mCurrentScreen, true);
    }


    public void computeScroll() {
        // computeScrollOffset returns false once the animation ends; each true result moves the
        // view and asks for another frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }

    public void scrollTo(int scrollToX, int scrollToY) {
        // The listener is called before super.scrollTo, so getScrollX still returns the previous
        // position during the callback.
        if(mOnScrollListener != null)
            mOnScrollListener.onScroll(scrollToX, scrollToY, getTotalScrollX(), getTotalScrollY());
        super.scrollTo(scrollToX, scrollToY);
    }

    protected int getTotalScrollY() {
        return 0;
    }

    protected int getTotalScrollX() {
        // The widest scroll range: mPage times the view's measured width.
        return mPage * getMeasuredWidth();
    }

    public void setScrollable(boolean scrollable) {
        this.mScrollable = scrollable;
    }

    public boolean isPageAutoIncrease() {
        return true;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        mOnTapListener = onTapListener;
    }

    public int getCurrentScreen() {
        return mCurrentScreen;
    }

    public int getLastScreen() {
        // Never below 0, even when mPage is negative.
        return Math.max(0, mPage);
    }

    private static class ScrollableInterpolatorEx implements Interpolator {
        /**
         * Quintic ease-out, 1 + (t - 1)^5: it maps 0 to 0 and 1 to 1, and 0.5 already to 0.96875,
         * so most of a snap happens early.
         */
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1;
        }
    }

    protected void onDoubleTap(MotionEvent event) {

    }

    /**
     * Closes the double-tap window by clearing the tap count, so the next down counts as a first
     * tap.
     */
    private Runnable mDelayUntapDispatcher = new Runnable() {
        @Override
        public void run() {
            mTapedCount = 0;
        }
    };

    protected boolean isNeedToScroll() {
        // Paging applies only when there are more children than one grid page holds; with 4
        // columns and 2 rows, 8 children return false and 9 return true.
        return getChildCount() > mGridColumn * mGridRow;
    }

    public interface OnTapListener {
        void onTapOutside();
    }

    public interface OnScrollListener{
        void onScroll(int scrollToX, int scrollToY, int totalScrollX, int totalScrollY);
    }
}
