package com.nd.sdp.android.common.ui.calendar2.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IFestivalModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;

/**
 * 普通日期：数字用数字色，农历用灰色，节日用节日色；禁用的日期交给禁用策略
 */
public class NormalStrategy extends AbsDrawStrategy {

    public NormalStrategy(Context context) {
        super(context);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        if (queryModel.isInDisableRange(cell.getCalendar())) {
            mNumPaint.setColor(calendarModel.getDisableColor());
            mLunarPaint.setColor(calendarModel.getDisableColor());
        } else {
            mNumPaint.setColor(calendarModel.getNumberColor());
            IFestivalModel festival = calendarModel.getFestival();
            int lunarColor = calendarModel.getLunarGrayColor();
            if (festival != null && festival.isShowFestival()) {
                int festivalColor = festival.getFestivalColor(cell.getCalendar());
                if (festivalColor != 0) {
                    lunarColor = festivalColor;
                }
            }
            mLunarPaint.setColor(lunarColor);
        }
        drawNumberAndLunar(canvas, cell, calendarModel, mNumPaint, mLunarPaint);
    }
}
