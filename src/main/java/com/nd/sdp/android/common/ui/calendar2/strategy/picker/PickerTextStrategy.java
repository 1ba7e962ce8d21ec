/*
 * Draws a picker day cell by handing it straight to the inherited drawText, with no check of
 * container or selection state.
 */
package com.nd.sdp.android.common.ui.calendar2.strategy.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;
import com.nd.sdp.android.common.ui.calendar2.strategy.PicTextStrategy;

/**
 * Function:PickerTextStrategy
 */
public class PickerTextStrategy extends PicTextStrategy {
    public PickerTextStrategy(Context context) {
        super(context);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        // The container argument is not passed on.
        drawText(canvas, cell, calendarModel, queryModel);
    }
}
