/*
 * Base ViewPager that spots taps on its pages and reports their coordinates through
 * onChildViewClick. Every event passes through dealEvent before normal dispatch, so detection runs
 * whatever a child does with the event. Down records the start point, move flags travel beyond 5
 * dp, and up reports a tap only when nothing moved that far.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.nd.hy.android.commons.util.device.ResourceUtils;

public abstract class AbsPager extends ViewPager
{
    /** 是否发生移动 */
    private boolean mHasMove = false;

    /** Down 事件时的 x 坐标 */
    private float mDownX = 0;
    /** Down 事件时的 y 坐标 */
    private float mDownY = 0;
    /**
     * The tap threshold in pixels; field initializers run after the superclass constructor, so the
     * context is already available here.
     */
    private int DP_5 = ResourceUtils.dpToPx(getContext(), 5);

    public AbsPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsPager(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        dealEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    // 处理事件
    private void dealEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_MOVE:
                if(Math.abs(ev.getX() - mDownX) > DP_5 || Math.abs(ev.getY() - mDownY) > DP_5)
                {
                    mHasMove = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mHasMove = false;
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Both checks are needed: a drag that comes back near its start keeps mHasMove
                // set. With a 10 px threshold, down at (100,100), a move to (120,100) and up at
                // (102,100) give no click.
                boolean isClick = Math.abs(ev.getX() - mDownX) <= DP_5 && Math.abs(ev.getY() - mDownY) <= DP_5;
                if (!mHasMove && isClick) {
                    onChildViewClick((int) ev.getX(), (int) ev.getY());
                }
                break;
            default:
                break;

        }
    }


    public abstract void onChildViewClick(int x, int y);
}
