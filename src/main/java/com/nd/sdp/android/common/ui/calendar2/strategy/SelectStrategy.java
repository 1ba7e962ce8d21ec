package com.nd.sdp.android.common.ui.calendar2.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;

/**
 * 选中的日期：实心圆（范围选择的结束日用结束色），数字与农历用选中文字色
 */
public class SelectStrategy extends AbsDrawStrategy {

    public SelectStrategy(Context context) {
        super(context);
        mNumPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        if (queryModel.isInDisableRange(cell.getCalendar()) || !queryModel.isInSelectRange(cell.getCalendar())) {
            return;
        }
        mNumPaint.setColor(calendarModel.isInUnsortingSelectTail(cell.getCalendar())
                ? calendarModel.getSelectEndColor() : calendarModel.getHighlightColor());
        drawCircle(canvas, cell, mNumPaint);
        mNumPaint.setColor(calendarModel.getSelectNumColor());
        mLunarPaint.setColor(calendarModel.getSelectNumColor());
        drawNumberAndLunar(canvas, cell, calendarModel, mNumPaint, mLunarPaint);
    }
}
