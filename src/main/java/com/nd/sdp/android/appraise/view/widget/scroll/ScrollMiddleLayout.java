/*
 * Collapses a header view (R.id.layout_header) by scrolling this vertical layout's own content,
 * with a ViewPager (R.id.vp_list) below it. At scrollY 0 the header is fully shown; at scrollY
 * equal to the header height it is hidden. Drags arrive either as touches it intercepts and
 * handles in onTouchEvent, or as nested scrolls started by the current page, whose state it reads
 * through ScrollingViewChild. When a gesture or nested scroll ends, an OverScroller animation run
 * from computeScroll can settle the header at one end. The measured header height also enlarges
 * the layout's own height.
 */
package com.nd.sdp.android.appraise.view.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.appraise.R;

public class ScrollMiddleLayout extends LinearLayout implements NestedScrollingParent {
    private static final String LOG_TAG = "ScrollMiddleLayout";
    private static final int INVALID_POINTER = -1;
    private static final int SCROLL_DURATION = 200;
    /**
     * Y of the first touch of the gesture, or -1 between gestures; intercept measures moves
     * against it to detect the touch slop.
     */
    private float mInitialDownY = -1;
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    /**
     * Y velocity of the previous move sample, compared with the next one to detect a change of
     * direction.
     */
    private int mLastInitialYVelocity = 0;
    private boolean mIsBeingDragged;
    /**
     * Set once the drag reversed direction during the gesture; the release then snaps to the
     * nearer end instead of flinging.
     */
    private boolean mYVelocityDirty = false;
    private VelocityTracker mVelocityTracker;
    private OverScroller mScroller;
    private float mLastMotionY;
    private int mActivePointerId;
    private ViewPager mViewPager;
    private View mLayoutHeader;
    private int mHeaderHeight;
    private NestedScrollingParentHelper mScrollingParentHelper;
    private NestedScrollingChildHelper mScrollingChildHelper;
    /**
     * Decided in onStartNestedScroll and read by the pre-scroll, pre-fling and stop callbacks of
     * the same nested scroll; cleared when it stops.
     */
    private boolean mNestedScrollWhenHeaderScrolled = false;

    public ScrollMiddleLayout(Context context) {
        super(context);
        init(context);
    }

    public ScrollMiddleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScrollMiddleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The child helper is enabled as well, so pre-scrolls this layout does not consume can be
     * forwarded to its own nested-scrolling ancestors.
     */
    protected void init(Context context) {
        setNestedScrollingEnabled(true);

        mScroller = new OverScroller(getContext());
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

        mScrollingChildHelper = new NestedScrollingChildHelper(ScrollMiddleLayout.this);
        mScrollingChildHelper.setNestedScrollingEnabled(true);

        mScrollingParentHelper = new NestedScrollingParentHelper(ScrollMiddleLayout.this);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    /**
     * Returns -1 when the pointer id is not in the event; callers treat that value as a reason to
     * stop handling the event.
     */
    private float getMotionEventY(MotionEvent event, int activePointerId) {
        final int index = MotionEventCompat.findPointerIndex(event, activePointerId);
        if (index < 0) {
            return -1;
        }
        return MotionEventCompat.getY(event, index);
    }

    /**
     * When the tracked finger lifts, tracking switches to index 1 or 0 and takes that finger's Y,
     * so the drag continues without a jump. The tracker is cleared so the old finger's samples do
     * not skew the velocity.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
            mLastMotionY = (int) MotionEventCompat.getY(ev, newPointerIndex);

            // Reset the velocity tracker back to its initial state.
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
            }
        }
    }

    public int getScrollHeaderHeight() {
        return mHeaderHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec grows by the header height so the content still fills the view once the
        // header is scrolled away. The header height used comes from the previous measure pass,
        // because it is stored only after this pass.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + getScrollHeaderHeight(), MeasureSpec.EXACTLY));

        View header = findLayoutHeader();
        if (null != header) {
            mHeaderHeight = header.getMeasuredHeight();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but don't have an active pointer id.");
                    return false;
                }

                final float y = getMotionEventY(ev, activePointerId);
                if (y == -1) {
                    return false;
                }
                final float yDiff = y - mInitialDownY;
                final float absDiff = Math.abs(yDiff);
                if (absDiff > mTouchSlop) {

                    // A finger-up move (yDiff < 0) starts a drag while the header can still
                    // collapse, scrollY in [0, header height). A finger-down move starts one only
                    // when the page is at its top and the header is partly collapsed.
                    int currY = getScrollY();
                    if (yDiff < 0) {
                        mIsBeingDragged = currY >= 0 && currY < getScrollHeaderHeight();
                    } else {
                        if (!isViewPagerScrollToTop()) {
                            return false;
                        }
                        mIsBeingDragged = currY > 0;
                    }
                }
                mLastMotionY = y;
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                // The tracker is recycled and then obtained again, so each gesture starts with an
                // empty tracker holding only this down event.
                recycleVelocityTracker();

                mIsBeingDragged = false;
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                final float y = getMotionEventY(ev, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                mInitialDownY = y;
                mLastMotionY = y;

                initOrResetVelocityTracker();
                mVelocityTracker.addMovement(ev);
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                mInitialDownY = -1;

                recycleVelocityTracker();
                break;
        }

        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A down that reaches here resets pointer and direction state; the velocity
                // tracker itself was prepared by the down handling in onInterceptTouchEvent.
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                mIsBeingDragged = false;
                mLastInitialYVelocity = 0;

                final float y = getMotionEventY(ev, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_MOVE event but have an invalid active pointer id.");
                    return false;
                }

                final VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity in pixels per second, capped at the system's maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int initialVelocity = (int) VelocityTrackerCompat.getYVelocity(
                        velocityTracker, mActivePointerId);


                if (!mYVelocityDirty
                        && !isSameQuadrant(initialVelocity, mLastInitialYVelocity)) {
                    mYVelocityDirty = true;
                }
                mLastInitialYVelocity = initialVelocity;

                final float y = MotionEventCompat.getY(ev, pointerIndex);

                // A positive deltaY means the finger moved up, which scrolls the content up and
                // collapses the header.
                float deltaY = mLastMotionY - y;

                int currY = getScrollY();
                int maxY = getScrollHeaderHeight();
                boolean needNext = false;

                if (deltaY > 0.f) {
                    if (currY > maxY) {
                        return false;
                    }

                    needNext = false;
                } else if (deltaY < 0.f) {
                    if (currY <= 0) {
                        return false;
                    }

                    needNext = true;
                }

                mLastMotionY = y;

                // Clamps so scrollY stays in [0, header height]. With scrollY 90, header 100 and
                // deltaY 25, deltaY becomes 10. With scrollY 5 and deltaY -20, it becomes -5.
                float tempCurrY = currY + deltaY;
                if (tempCurrY > maxY) {
                    deltaY = maxY - currY;
                } else if (tempCurrY < 0) {
                    deltaY = -currY;
                }

                scrollBy(0, (int) (deltaY));
                Log.i("Robin", "scrollBy :: onTouchEvent :: scrollY-->" + getScrollY());

                // A finger-down move still scrolls the header, but here the event is recorded for
                // velocity and reported as not consumed.
                if (needNext) {
                    if (mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                    }
                    return false;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                if (pointerIndex < 0) {
                    Log.e(LOG_TAG, "Got ACTION_UP event but don't have an active pointer id.");
                    return false;
                }

                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                mInitialDownY = -1;

                final VelocityTracker velocityTracker = mVelocityTracker;
                velocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int initialVelocity = (int) VelocityTrackerCompat.getYVelocity(
                        velocityTracker, MotionEventCompat.getPointerId(ev, pointerIndex));
                // A fling needs speed above the minimum, the same sign as the last move sample,
                // and no reversal during the gesture. Positive velocity (finger moving down)
                // animates to scrollY 0; negative animates to the header height.
                boolean canDrag = isSameQuadrant(mLastInitialYVelocity, initialVelocity);
                if (Math.abs(initialVelocity) > mMinimumVelocity
                        && canDrag && !mYVelocityDirty) {
                    if (initialVelocity > 0) {
                        mScroller.startScroll(0, getScrollY(), 0, 0 - getScrollY(), SCROLL_DURATION);
                    } else {
                        mScroller.startScroll(0, getScrollY(), 0, getScrollHeaderHeight() - getScrollY(), SCROLL_DURATION);
                    }
                } else {
                    headerAutoScroll();
                }

                // Reset so the next gesture starts with no remembered direction.
                mLastInitialYVelocity = 0;
                mYVelocityDirty = false;

                ViewCompat.postInvalidateOnAnimation(this);
                return false;
        }

        // Each event that gets this far is recorded for velocity and reported as consumed.
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }
        return true;
    }

    /**
     * Snaps to the nearer end. With a header of 200, scrollY 80 animates by -80 to 0, and scrollY
     * 120 animates by +80 to 200. It only starts the scroller; callers post the invalidate that
     * makes computeScroll run it.
     */
    protected void headerAutoScroll() {
        int deltaY;
        if (getScrollY() < getScrollHeaderHeight() / 2.f) {
            deltaY = 0 - getScrollY();
        } else {
            deltaY = getScrollHeaderHeight() - getScrollY();
        }

        mScroller.startScroll(0, getScrollY(), 0, deltaY, SCROLL_DURATION);
    }

    /**
     * True when both values have the same sign or either is zero. For 300 and 120, |420| >= 420
     * gives true; for 300 and -200, |100| < 500 gives false.
     */
    private boolean isSameQuadrant(int speed0, int speed1) {
        return Math.abs(speed0 + speed1) >= Math.abs(speed0) + Math.abs(speed1);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Cached after the first successful lookup; while the header is missing, onMeasure leaves
     * mHeaderHeight unchanged.
     */
    protected View findLayoutHeader() {
        if (null == mLayoutHeader) {
            mLayoutHeader = findViewById(R.id.layout_header);
        }

        return mLayoutHeader;
    }

    protected ViewPager findViewPager() {
        if (null == mViewPager) {
            mViewPager = findViewById(R.id.vp_list);
        }

        return mViewPager;
    }

    /**
     * Asks the adapter for the current page's object through instantiateItem and delegates when it
     * is a ScrollingViewChild. Any other page counts as not at its top.
     */
    public boolean isViewPagerScrollToTop() {
        mViewPager = findViewPager();

        if (null != mViewPager) {
            PagerAdapter adapter = mViewPager.getAdapter();
            Object object = adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
            if (null != object && object instanceof ScrollingViewChild) {
                return ((ScrollingViewChild) object).hasScrollToTop();
            }
        }

        return false;
    }

    /**
     * Same page lookup as isViewPagerScrollToTop; pages that do not implement ScrollingViewChild
     * count as not visible.
     */
    public boolean isCurrentViewPagerScrollContentVisible() {
        mViewPager = findViewPager();

        if (null != mViewPager) {
            PagerAdapter adapter = mViewPager.getAdapter();
            Object object = adapter.instantiateItem(mViewPager, mViewPager.getCurrentItem());
            if (null != object && object instanceof ScrollingViewChild) {
                return ((ScrollingViewChild) object).isScrollContentVisible();
            }
        }

        return false;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        boolean isNestedVerticalHeadScroll = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        int height = getScrollHeaderHeight();
        int scrollY = getScrollY();
        // Accepts only a vertical nested scroll whose page content is visible and not at its top,
        // while the header is partly or fully collapsed (0 < scrollY <= header height).
        mNestedScrollWhenHeaderScrolled = isNestedVerticalHeadScroll
                                        && isCurrentViewPagerScrollContentVisible()
                                        && !isViewPagerScrollToTop()
                                        && height > 0
                                        && scrollY > 0 && scrollY <= height;
        Log.i("Robin", "ScrollMiddleLayout :: onStartNestedScroll , nestedScrollAxes-->" + nestedScrollAxes + " , mNestedScrollWhenHeaderScrolled-->" + mNestedScrollWhenHeaderScrolled);
        return mNestedScrollWhenHeaderScrolled;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        Log.i("Robin", "ScrollMiddleLayout :: onNestedScrollAccepted , axes-->" + axes);
        mScrollingParentHelper.onNestedScrollAccepted(child, target, axes);
        // Starting its own nested scroll lets pre-scrolls this layout does not consume pass on to
        // its ancestors, vertically only.
        mScrollingChildHelper.startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.i("Robin", "ScrollMiddleLayout :: onNestedScroll , dxConsumed-->" + dxConsumed + " , dyConsumed-->" + dyConsumed + " , dxUnconsumed-->" + dxUnconsumed + " , dyUnconsumed-->" + dyUnconsumed);
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        Log.i("Robin", "ScrollMiddleLayout :: onNestedPreScroll , dx-->" + dx + " , dy-->" + dy);
        int height = getScrollHeaderHeight();
        int scrollY = getScrollY();
        int consumedY = 0;
        // The header takes dy when content scrolls up (dy > 0), or when content scrolls down with
        // the page at its top and the header partly collapsed. Otherwise the whole dy goes to the
        // ancestors.
        if (mNestedScrollWhenHeaderScrolled && ((dy < 0 && scrollY > 0 && scrollY <= height && isViewPagerScrollToTop()) || dy > 0)) {
            dy = dy - 0;

            int maxY = getScrollHeaderHeight();
            // Clamped to [0, header height]: scrollY 150, header 200 and dy 80 give dy 50, so 50
            // is reported as consumed and 30 is left to the child.
            int tempY = scrollY + dy;
            if (tempY > maxY) {
                dy = maxY - scrollY;
            } else if (tempY < 0) {
                dy = -scrollY;
            }

            scrollBy(0, dy);
            consumedY = dy;
        } else {
            mScrollingChildHelper.dispatchNestedPreScroll(dx, dy - 0, consumed, null);
        }

        // Added rather than assigned, so an amount the ancestors consumed in the other branch is
        // kept.
        consumed[1] += consumedY;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // An upward fling (positive velocityY) during a nested scroll this layout accepted
        // animates the header fully collapsed. The return value still comes from the superclass,
        // so this does not claim the fling itself.
        if (mNestedScrollWhenHeaderScrolled && velocityY > mMinimumVelocity) {
            Log.i("Robin", "ScrollMiddleLayout :: onNestedPreFling :: scroll header height !! velocityY-->" + velocityY);
            mScroller.startScroll(0, getScrollY(), 0, getScrollHeaderHeight() - getScrollY(), SCROLL_DURATION);
            ViewCompat.postInvalidateOnAnimation(this);
        }

        boolean ans = super.onNestedPreFling(target, velocityX, velocityY);
        Log.i("Robin", "ScrollMiddleLayout :: onNestedPreFling-->" + ans);
        return ans;
    }

    @Override
    public void onStopNestedScroll(View target) {
        Log.i("Robin", "ScrollMiddleLayout :: onStopNestedScroll :: mNestedScrollWhenHeaderScrolled-->" + mNestedScrollWhenHeaderScrolled);
        // A nested scroll that ends with the header not fully collapsed snaps it to the nearer
        // end.
        if (mNestedScrollWhenHeaderScrolled && getScrollY() != getScrollHeaderHeight()) {
            headerAutoScroll();
            ViewCompat.postInvalidateOnAnimation(this);
        }

        mNestedScrollWhenHeaderScrolled = false;
        mScrollingParentHelper.onStopNestedScroll(target);
        mScrollingChildHelper.stopNestedScroll();
    }

    @Override
    public int getNestedScrollAxes() {
        int axes = mScrollingParentHelper.getNestedScrollAxes();
        Log.i("Robin", "ScrollMiddleLayout :: getNestedScrollAxes-->" + axes);
        return axes;
    }
}
