/*
 * A SwipeRefreshLayout that starts pull-to-refresh only when no inner view should take the drag.
 * On each move it first hands a mainly horizontal drag past the touch slop to the children for the
 * rest of the gesture. It then checks the ScrollMiddleLayout found by id: how far its header is
 * collapsed and whether its current pager page is at the top. Upward drags are held back while the
 * header's scrollY is zero or more. Downward drags are held back unless the header is fully shown
 * and the page is at its top. Anything else goes to the superclass.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.view.widget.scroll.ScrollMiddleLayout;

public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;
    private float startX;
    private float startY;
    private ScrollMiddleLayout mMiddleLayout;
    /**
     * Set once a horizontal drag is recognised, so that no later move of the same gesture is
     * intercepted until up or cancel clears it.
     */
    private boolean mIsVpDragger;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view is cached only after it is found and is a ScrollMiddleLayout, so a missing view is
     * looked up again on the next call.
     */
    protected ScrollMiddleLayout findMiddleLayout() {
        if (mMiddleLayout == null) {
            View view = findViewById(R.id.scroll_middle_layout);
            if (view instanceof ScrollMiddleLayout) {
                mMiddleLayout = (ScrollMiddleLayout) view;
            }
        }

        return mMiddleLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {
                    return false;
                }

                float endY = ev.getY();
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                // Example: with a slop of 8, a move of 20 px sideways and 5 px down gives the
                // gesture to the children.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }

                ScrollMiddleLayout middleLayout = findMiddleLayout();
                if (middleLayout != null) {
                    if (endY - startY < 0) {
                        if (middleLayout != null) {
                            int currY = middleLayout.getScrollY();
                            int maxHeight = middleLayout.getScrollHeaderHeight();
                            if (currY > 0 && currY < maxHeight) {
                                return false;
                            } else if (currY >= maxHeight) {
                                return false;
                            } else if (currY == 0) {
                                return false;
                            }
                        }
                    } else if (endY - startY > 0) {
                        if (middleLayout != null) {
                            // A downward drag inside a page that is not yet at its top belongs to
                            // the page's own content.
                            if (!middleLayout.isViewPagerScrollToTop()) {
                                return false;
                            }
                            int currY = middleLayout.getScrollY();
                            if (currY > 0) {
                                return false;
                            } else if (currY == 0) {
                                break;
                            }
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
