/*
 * Swipe-to-refresh layout that stops intercepting a gesture once it turns mainly horizontal, so a
 * horizontally scrolling child such as a ViewPager keeps the drag. ACTION_DOWN records the start
 * point and clears the flag; each ACTION_MOVE compares the travel against the touch slop, and once
 * horizontal the flag holds until UP or CANCEL. Short or vertical moves fall through to normal
 * SwipeRefreshLayout interception. The progress colour is set to black at construction.
 */
package com.nd.sdp.android.ele.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 在viewPager滑动的时候，禁止SwipeRefreshLayout的滑动
 */

public class EuiSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Set by the first horizontal move and kept until the gesture ends; while set, every move
     * returns false with no further checks.
     */
    private boolean mIsVpDragger;

    private float startX;
    private float startY;
    /**
     * Device-scaled minimum travel in pixels before a move counts as a horizontal drag.
     */
    private int mTouchSlop;

    public EuiSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public EuiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(android.R.color.black);//进度条颜色
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                startX = ev.getX();
                // Reset on every new gesture so an earlier horizontal drag cannot block the next
                // one.
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsVpDragger) {    //下拉刷新控件在该ViewPager滑动时不执行下拉刷新
                    return false;
                }
                float endY = ev.getY();
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(endY - startY);
                // E.g. with slop 16, dx 30 and dy 10 is horizontal, while dx 30 and dy 40 falls
                // through to the parent class.
                if (distanceX > mTouchSlop && distanceX > distanceY) {    //当前为左右滑动
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_UP:
                mIsVpDragger = false;
                break;
        }
        // DOWN, UP, CANCEL and non-horizontal moves all still reach the parent class's
        // interception.
        return super.onInterceptTouchEvent(ev);
    }
}
