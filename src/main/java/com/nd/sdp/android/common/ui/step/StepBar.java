/*
 * A concrete step bar that installs a DefaultTotalStrategy built from the context during
 * construction, so adapter and strategy setters take effect immediately.
 */
package com.nd.sdp.android.common.ui.step;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.step.concrete.DefaultTotalStrategy;

public class StepBar extends AbsStepBar {

    public StepBar(Context context) {
        // Every constructor chains to the three-argument one, so the strategy is installed
        // whichever constructor is used.
        this(context, null);
    }

    public StepBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDrawStrategy(new DefaultTotalStrategy(context));
    }

}
