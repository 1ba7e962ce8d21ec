/*
 * Watches touch events passing to its children and reports the horizontal distance between finger
 * down and finger up to a listener, without consuming any event. The start X is stored on
 * ACTION_DOWN and compared on ACTION_UP.
 */
package com.nd.sdp.ele.android.reader.image.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {

    public void setMyScrollListener(MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    private MyScrollListener myScrollListener;

    private float startX;

    public MyRelativeLayout(Context context) {
        this(context, null);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start point of the gesture, in this layout's own coordinates.
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float endX = ev.getX();
                // A touch going down at x 100 and up at x 40 gives -60, so negative means a
                // leftward move.
                float offX = endX - startX;
                if (myScrollListener != null) {
                    myScrollListener.onMyScroll(offX);
                }
                break;
            default:
                break;

        }
        // Returns what the superclass decides, so children still receive the gesture; ACTION_UP
        // reaches this method only while a child is handling it.
        return super.onInterceptTouchEvent(ev);
    }

    public interface MyScrollListener {
        void onMyScroll(float x);
    }

}
