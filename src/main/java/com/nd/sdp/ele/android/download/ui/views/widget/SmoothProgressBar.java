/*
 * ProgressBar that also takes progress as a 0-to-1 fraction and can animate toward one through a
 * lazily created SmoothHandler that holds this view weakly. Every direct setProgress is reported
 * to an existing handler first, so the handler receives each new fraction, including jumps made
 * outside the animation, before the bar changes.
 */
package com.nd.sdp.ele.android.download.ui.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public class SmoothProgressBar extends ProgressBar implements ISmoothTarget {

    public SmoothProgressBar(Context context) {
        super(context);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public float getPercent() {
        // Progress 30 of max 100 gives 0.3; because the division is in float, max 0 gives NaN or
        // infinity instead of throwing.
        return (float)getProgress() / getMax();
    }

    @Override
    public void setPercent(float percent) {
        // Rounds up, so 0.301 with max 100 sets 31, and any positive fraction shows at least one
        // step.
        setProgress((int) Math.ceil(percent * getMax()));
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (smoothHandler != null) {
            smoothHandler.commitPercent((float) progress / getMax());
        }
        super.setProgress(progress);
    }

    @Override
    public void setSmoothPercent(float percent) {
        getSmoothHandler().loopSmooth(percent);
    }

    @Override
    public void setSmoothPercent(float percent, long delay) {
        getSmoothHandler().loopSmooth(percent, delay);
    }

    private SmoothHandler getSmoothHandler() {
        if (smoothHandler == null) {
            smoothHandler = new SmoothHandler(new WeakReference<ISmoothTarget>(this));
        }
        return smoothHandler;
    }

    private SmoothHandler smoothHandler;
}
