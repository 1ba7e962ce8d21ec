/*
 * Draws the selected look for one day cell of an auto month view. When the cell's date is that
 * view's auto-select day, it paints a filled circle and then redraws the number and lunar text on
 * top. Any other cell, and any container that is not an AutoMonthView, is left as it is. The
 * circle is in the end colour when the date is in the unsorting select tail, and in the highlight
 * colour otherwise.
 */
package com.nd.sdp.android.common.ui.calendar2.strategy.auto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.auto.AutoMonthView;
import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;
import com.nd.sdp.android.common.ui.calendar2.strategy.AbsDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

/**
 * Function:AutoMonthSelectStrategy
 */
public class AutoMonthSelectStrategy extends AbsDrawStrategy {

    public AutoMonthSelectStrategy(Context context) {
        super(context);
        // Fill style means shapes drawn with mNumPaint are solid, not outlined.
        mNumPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {

        if (!(container instanceof AutoMonthView)) {
            return;
        }

        AutoMonthView monthView = (AutoMonthView) container;

        // CalendarUtil.equals compares yyyyMMdd strings, so only the day matters, not the time of
        // day.
        if (monthView.getAutoSelectDay() != null && CalendarUtil.equals(monthView.getAutoSelectDay(), cell.getCalendar())) {
            mNumPaint.setColor(calendarModel.isInUnsortingSelectTail(cell.getCalendar()) ?
                    calendarModel.getSelectEndColor() :
                    calendarModel.getHighlightColor());
            drawCircle(canvas, cell, mNumPaint);

            // The same paint is recoloured after the circle is drawn, so the text colour must be
            // set only after drawCircle.
            mNumPaint.setColor(calendarModel.getSelectNumColor());
            mLunarPaint.setColor(calendarModel.getSelectNumColor());
            drawNumberAndLunar(canvas, cell, calendarModel, mNumPaint, mLunarPaint);
        }

    }
}
