/*
 * Concrete week view that adds nothing to AbsWeekView, keeping its seven-cell layout and drawing
 * strategies.
 */
package com.nd.sdp.android.common.ui.calendar2.cmn;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.base.AbsWeekView;

public class NdWeekView extends AbsWeekView
{
    public NdWeekView(Context context) {
        super(context);
    }

    public NdWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NdWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
