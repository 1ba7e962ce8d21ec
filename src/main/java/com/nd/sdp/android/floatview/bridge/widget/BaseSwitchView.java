/*
 * Abstract RelativeLayout base for views that react to a drag touch; subclasses implement
 * setTouchRangeListener to hit-test an event and report the result through OnTouchRangeListener.
 */
package com.nd.sdp.android.floatview.bridge.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public abstract class BaseSwitchView extends RelativeLayout {

    public BaseSwitchView(Context context) {
        super(context);
    }

    public BaseSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called for each touch event; the subclass stores the listener and judges the event against
     * its own range.
     */
    public abstract void setTouchRangeListener(MotionEvent event, OnTouchRangeListener listener);

}
