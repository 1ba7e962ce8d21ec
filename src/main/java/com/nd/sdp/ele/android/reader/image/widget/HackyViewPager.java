/*
 * ViewPager that can switch pages instantly instead of animating and turns pages on taps near its
 * edges. With animation off it handles drags itself: intercept records where the touch started and
 * claims mostly horizontal moves that no child can scroll, and on release the pager moves one page
 * in the drag direction or tells the listener the first or last page was passed. Taps reported
 * through onViewTap use edge bands sized by measureTapPageMargin to pick a direction, and each
 * tap-driven move is first offered to the notification service for mAppId, which can veto it.
 */
package com.nd.sdp.ele.android.reader.image.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.ele.large.image.view.LargeImageView;
import com.nd.sdp.ele.android.reader.core.NotificationService;

/**
 * ViewPager that can switch pages without animation and turns pages on taps near its edges.
 */
public class HackyViewPager extends ViewPager implements LargeImageView.OnViewTapListener {

    private boolean tapEnabled = true;
    private float mStartX;
    private float mStartY;
    /**
     * Edge band sizes in pixels; 0 until a layout has run after measureTapPageMargin.
     */
    private int tapPageMarginX;
    private int tapPageMarginY;
    private OnNoAnimPageChangeListener mNoAnimPageChangeListener;
    private boolean mCloseViewPagerAnim = false;
    private String mAppId;
    /**
     * System distance a finger must move before the motion counts as a page drag.
     */
    private int mTouchSlop;

    public HackyViewPager(Context context) {
        super(context);
        measureTapPageMargin();
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        measureTapPageMargin();
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void setCloseViewPagerAnim(boolean closeViewPagerAnim) {
        this.mCloseViewPagerAnim = closeViewPagerAnim;
    }

    public void measureTapPageMargin() {
        // Sizes are unknown before layout, so the calculation waits for the next global layout and
        // the listener removes itself, running once per call; older API levels use the older
        // removal method.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                calculateTapPageMargin();
                if (Build.VERSION.SDK_INT < 16) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    private void calculateTapPageMargin() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        tapPageMarginX = convertMargin(width);
        tapPageMarginY = convertMargin(height);

    }

    private int convertMargin(int margin) {
        // Either branch gives a fifth of the size: 1080 px gives min(1080, 216) = 216, and 50 px
        // gives min(100, 10) = 10.
        int minMargin = margin >= 100 ? margin : 100;
        int maxMargin = margin / 5;
        margin = minMargin > maxMargin ? maxMargin : minMargin;
        return margin;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mCloseViewPagerAnim) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mStartX = ev.getX();
                mStartY = ev.getY();
            }

            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float mX = ev.getX();
                float mY = ev.getY();
                float distanceX = Math.abs(mX - mStartX);
                float distanceY = Math.abs(mY - mStartY);
                // When a child under the finger can scroll by this horizontal distance, such as a
                // zoomed image, the move is left to it.
                if (canScroll(this, false, (int) (mX - mStartX), (int) mX, (int) mY)) {
                    return false;
                }

                // Claims the drag once horizontal distance passes the slop and exceeds twice the
                // vertical: with slop 16, dx 40 and dy 15 gives 20 > 15, so it is claimed.
                if (distanceX > mTouchSlop && distanceX * 0.5f > distanceY) {
                    return true;
                }

                return false;
            }
            return false;
        }

        // With animation on, normal ViewPager handling, where an IllegalArgumentException counts
        // as not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCloseViewPagerAnim) {
            // Events before release are consumed without moving the pager; only the release
            // decides the page.
            if (ev.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }

            int direction = 0;
            float motrionX = ev.getX();
            // A finger moving right gives direction -1, the previous page; a release with no
            // horizontal movement gives 0, which ViewPager reports as not scrollable, so nothing
            // changes and false is returned.
            if (motrionX - mStartX > 0) {// scroll to the left
                direction = -1;
            } else if (motrionX - mStartX < 0) {// scroll to the right
                direction = 1;
            }

            if (canScrollHorizontally(direction)) {
                if (direction < 0) { // left
                    setCurrentItem(getCurrentItem() - 1);
                    return true;
                } else if (direction > 0) { // right
                    setCurrentItem(getCurrentItem() + 1);
                    return true;
                }
            } else if (mNoAnimPageChangeListener != null) {
                if (direction < 0) { // left
                    mNoAnimPageChangeListener.onOverFirstPage();
                } else if (direction > 0) { // right
                    mNoAnimPageChangeListener.onOverLastPage();
                }
            }

            return false;
        }
        return super.onTouchEvent(ev);
    }

    public void setNoAnimPageChangeListener(OnNoAnimPageChangeListener listener) {
        this.mNoAnimPageChangeListener = listener;
    }

    @Override
    public void onViewTap(MotionEvent e) {
        // Left and right bands are checked before top and bottom. With width 1080 and band 216, a
        // tap at x 100 goes back and one at x 900 (> 864) goes forward; a tap in the middle is
        // forwarded as a single tap with a null event.
        if (tapEnabled) {
            if (e.getX() < tapPageMarginX) {
                checkAndJump(getCurrentItem(), getCurrentItem() - 1);
            } else if (e.getX() > getWidth() - tapPageMarginX) {
                checkAndJump(getCurrentItem(), getCurrentItem() + 1);
            } else if (e.getY() < tapPageMarginY) {
                checkAndJump(getCurrentItem(), getCurrentItem() - 1);
            } else if (e.getY() > getHeight() - tapPageMarginY) {
                checkAndJump(getCurrentItem(), getCurrentItem() + 1);
            } else {
                NotificationService.get(mAppId).onGestureSingleTapUp(null);
            }
        }
    }


    private void checkAndJump(int currentPage, int targetPage) {
        //验证是否可以跳转
        if (targetPage < 0) {
            if (mNoAnimPageChangeListener != null) {
                mNoAnimPageChangeListener.onOverFirstPage();
            }
            return;
        } else if (getAdapter() != null && targetPage >= getAdapter().getCount()) {
            if (mNoAnimPageChangeListener != null) {
                mNoAnimPageChangeListener.onOverLastPage();
            }
            return;
        }

        // One-based page numbers are passed; true from the service vetoes the move.
        boolean stop = NotificationService.get(mAppId).onBeforePageChanged(currentPage + 1, targetPage + 1);
        if (!stop) {
            setCurrentItem(targetPage);
        }
    }

    @Override
    public void setCurrentItem(int item) {
        // With animation off every switch is instant, whatever the caller asked for.
        if (mCloseViewPagerAnim) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item);
        }
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mCloseViewPagerAnim) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * Told when a release or a tap tries to move before the first page or past the last.
     */
    public interface OnNoAnimPageChangeListener {
        public void onOverFirstPage();

        public void onOverLastPage();
    }
}
