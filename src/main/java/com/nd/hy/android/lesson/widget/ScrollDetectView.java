/*
 * Turns a horizontal swipe over this layout into a left or right callback. onTouchEvent records
 * the x position on down and on up, and then calls performClick. performClick fires at most one
 * callback per down, and only when the finger moved more than 50 pixels.
 */
package com.nd.hy.android.lesson.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class ScrollDetectView extends RelativeLayout {

    private ScrollCallback callback;


    private float x1 = 0, x2 = 0;

    private boolean isRespond;

    public ScrollDetectView(Context context) {
        super(context);
    }

    public ScrollDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDetectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScrollDetectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x1 = event.getX();
            // Arms one callback for this gesture; performClick clears it, so a later performClick
            // without a new down fires nothing.
            isRespond = true;
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            performClick();

        }


        // Returning true for every event keeps the move and up events coming to this view after
        // the down.
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback != null && isRespond) {
            isRespond = false;
            // A drag of 50 pixels or less either way fires neither callback and returns false.
            if (x1 - x2 > 50) {
                // 向左滑动
                callback.scrollToLeft();
                return true;
            } else if (x2 - x1 > 50) {
                // 向右滑动
                callback.scrollToRight();
                return true;
            }
        }
        return false;
    }

    public void setCallback(ScrollCallback callback) {
        this.callback = callback;
    }

    /**
     * 滚动回调
     */
    public interface ScrollCallback {
        void scrollToLeft();

        void scrollToRight();
    }

}
