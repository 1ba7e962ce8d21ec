/*
 * Abstract base for a year-style calendar view that adds nothing to the base view; the shorter
 * constructors pass null attributes and style 0 to the three-argument one.
 */
package com.nd.sdp.android.common.ui.calendar2.base;

import android.content.Context;
import android.util.AttributeSet;

public abstract class AbsYearView extends AbsView
{

    public AbsYearView(Context context) {
        this(context, null);
    }

    public AbsYearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsYearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
