package com.nd.sdp.ele.android.download.ui.views.widget;

/**
 * A progress view whose percent (0-1) can move smoothly to a new value.
 */
public interface ISmoothTarget {

    float getPercent();

    void setPercent(float percent);

    /**
     * Moves to the percent in small steps instead of jumping.
     */
    void setSmoothPercent(float percent);

    /**
     * Like {@link #setSmoothPercent(float)}, spreading the steps over about delay milliseconds.
     */
    void setSmoothPercent(float percent, long delay);
}
