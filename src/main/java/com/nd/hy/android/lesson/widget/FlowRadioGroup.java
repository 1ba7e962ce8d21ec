package com.nd.hy.android.lesson.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的RadioGroup: the player's common one (efv's), as the lesson's setting items name it.
 */
public class FlowRadioGroup extends com.nd.sdp.android.efv.widget.FlowRadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
