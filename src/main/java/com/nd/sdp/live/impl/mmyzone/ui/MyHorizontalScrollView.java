/*
 * A horizontal scroll view that stops its parent from taking a drag as its own once the drag is
 * more sideways than vertical, so it can scroll inside a swiping parent.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {
    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Touch-down position, kept to measure each later move against.
     */
    private int startX, startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 当flag 大于0时 向右滑;小于0 向左滑动;等于0静止
                int flag = (int) (ev.getX() - startX);
                int flagY = (int) (ev.getY() - startY);
                // For example, a move of 30 px right and 10 px down blocks parent interception; 10
                // right and 30 down leaves the parent free to take the gesture.
                if (Math.abs(flag) > Math.abs(flagY))// 当x轴上滑动大于y轴时 viewPager(父级容器)不拦截点击事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The up event is passed on to the scroll view's own handling.
                break;
            }
        }
        // Every event still goes through the normal dispatch, so the view scrolls as usual.
        return super.dispatchTouchEvent(ev);
    }
}
