/*
 * A LinearLayout that consumes every touch that reaches it, so taps on a state overlay do not pass
 * through to views underneath.
 */
package com.nd.sdp.android.ele.state.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

//拦截所有触摸事件，防止穿透
public class TouchLinearLayout extends LinearLayout {
    public TouchLinearLayout(Context context) {
        super(context);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs, so the normal click handling works. Returning true claims the whole
        // gesture.
        super.onTouchEvent(event);
        return true;
    }
}
