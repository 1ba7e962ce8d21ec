/*
 * Extends ViewPager so one registered listener sees each dispatched touch event before the pager
 * handles it; the listener only observes and cannot consume or block events.
 */
package com.nd.sdp.android.ele.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that reports every dispatched touch event to a listener.
 */
public class TouchViewPager extends ViewPager {

    private onTouchListener mListener;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no listener set, dispatch behaves exactly like a plain ViewPager.
        if (mListener != null) {
            mListener.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Replaces any earlier listener; passing null stops reporting.
     */
    public void setListener(onTouchListener listener) {
        mListener = listener;
    }

    public interface onTouchListener {
        void onTouchEvent(MotionEvent ev);
    }
}
