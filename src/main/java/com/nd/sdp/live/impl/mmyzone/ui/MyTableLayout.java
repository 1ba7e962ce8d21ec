/*
 * A TabLayout whose touch handling can be switched off: while scrollble is false it neither
 * intercepts nor handles touches, so its tabs cannot be dragged or tapped.
 */
package com.nd.sdp.live.impl.mmyzone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.tabs.TabLayout;

public class MyTableLayout extends TabLayout {

    /**
     * Starts true, so the layout acts like a plain TabLayout until setScrollble(false).
     */
    private boolean scrollble = true;

    public MyTableLayout(Context context) {
        super(context);
    }

    public MyTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The result is not used; only scrollble decides what happens below.
        event.getAction();

        //如果拦截，就交给同类的onTouchEvent处理
        if (scrollble)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }

    /**
     * Returning false while disabled leaves the touch to the views below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollble)
            return super.onTouchEvent(event);
        else
            return false;
    }

    public boolean isScrollble() {
        return scrollble;
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }
}
