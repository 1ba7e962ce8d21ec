/*
 * Stops the pull-to-refresh layout from taking horizontal swipes meant for a ViewPager inside it.
 * Each gesture's start point is recorded on ACTION_DOWN. Once a move goes farther than the touch
 * slop horizontally, and farther horizontally than vertically, the gesture is marked horizontal
 * and interception is refused until UP or CANCEL clears the mark.
 */
package com.nd.pbl.pblcomponent.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.pbl.pblcomponent.R;

/**
 * 解决SwipeRefreshLayout与ViewPage左右滑动冲突问题
 */
public class NonHorizontalConflictSwipeRefreshLayout extends SwipeRefreshLayout {
    private final int mTouchSlop;


    private float startX;
    private float startY;
    private boolean mIsVpDragger;// 用于标记是否为viewpager的水平滑动


    public NonHorizontalConflictSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        setColorSchemeResources(R.color.starapp_life_home_activity_swipe_color);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is marked horizontal it stays so, even if it later turns
                // vertical.
                if (mIsVpDragger) {
                    return false;
                }

                float endX = event.getX();
                float endY = event.getY();
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                // E.g. with a slop of 8 px, a move of 20 px across and 5 px down counts as
                // horizontal, while 20 px across and 30 px down is left to SwipeRefreshLayout.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 初始化标志
                mIsVpDragger = false;
                break;

            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                // 初始化标志
                mIsVpDragger = false;
            // ACTION_DOWN falls through to here and then reaches the superclass, so refresh
            // tracking still sees the gesture start.
            default:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }
}
