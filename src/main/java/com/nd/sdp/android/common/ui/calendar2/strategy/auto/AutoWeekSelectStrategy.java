/*
 * Highlights selected cells in a week-style picker once a sorted selection exists. Each enabled
 * cell that lies in the select range, or falls on the same weekday as the first sorted selection,
 * gets a filled circle. Its number and lunar text are then redrawn in the selection number colour.
 * Disabled cells return before the range test, so they are never highlighted, even inside the
 * range.
 */
package com.nd.sdp.android.common.ui.calendar2.strategy.auto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;
import com.nd.sdp.android.common.ui.calendar2.strategy.AbsDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;


/**
 * Function:AutoWeekSelectStrategy
 */
public class AutoWeekSelectStrategy extends AbsDrawStrategy {

    public AutoWeekSelectStrategy(Context context) {
        super(context);
        mNumPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        // Without at least one sorted selection there is no first entry to match weekdays against,
        // so nothing is drawn.
        if (calendarModel.getSortingSelectResult() == null || calendarModel.getSortingSelectResult().size() == 0) {
            return;
        }

        if (queryModel.isInDisableRange(cell.getCalendar())) {
            return;
        }

        if (calendarModel.isInSelectRange(cell.getCalendar()) ||
                CalendarUtil.isWeekDayEqual(cell.getCalendar(), calendarModel.getSortingSelectResult().get(0))) {
            mNumPaint.setColor(calendarModel.isInUnsortingSelectTail(cell.getCalendar()) ?
                    calendarModel.getSelectEndColor() :
                    calendarModel.getHighlightColor());
            drawCircle(canvas, cell, mNumPaint);


            mNumPaint.setColor(calendarModel.getSelectNumColor());
            mLunarPaint.setColor(calendarModel.getSelectNumColor());
            drawNumberAndLunar(canvas, cell, calendarModel, mNumPaint, mLunarPaint);
        }
    }
}
