/*
 * Computes disable and select results for a date span once, then answers each per-day lookup from
 * them by the CalendarUtil formatted date string.
 */
package com.nd.sdp.android.common.ui.calendar2.model;

import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

import java.util.Calendar;

/**
 * 查询模型
 */
public class QueryModel implements IQueryModel {

    private DisableResult mDisableResult;
    private SelectResult mSelectResult;

    /**
     * The no-argument constructor is private, so instances come only from the span constructor.
     */
    private QueryModel() {
    }

    /**
     * For spans of seven days or fewer, or a null model, both results stay null, so every lookup
     * returns false.
     */
    public QueryModel(ICalendarModel calendarModel, Calendar start, Calendar end) {
        // 区间不超过7天时不计算
        if (CalendarUtil.getAbsoluteDayCount(start, end) <= 7) {
            return;
        }
        if (calendarModel != null) {
            mDisableResult = calendarModel.calculateDisableDateInMonth(start, end);
            mSelectResult = calendarModel.calculateSelectDateInMonth(start, end);
        }
    }

    @Override
    public boolean isInDisableRange(Calendar calendar) {
        if (calendar == null || mDisableResult == null) {
            return false;
        }
        // allDisable is checked before allEnable, so if both flags are set the day counts as
        // disabled.
        if (mDisableResult.allDisable) {
            return true;
        }
        if (mDisableResult.allEnable) {
            return false;
        }
        return mDisableResult.diableDates.contains(CalendarUtil.getFormatString(calendar));
    }

    @Override
    public boolean isInSelectRange(Calendar calendar) {
        if (calendar == null || mSelectResult == null) {
            return false;
        }
        if (mSelectResult.allSelect) {
            return true;
        }
        return mSelectResult.selectDates.size() > 0 && mSelectResult.selectDates.contains(CalendarUtil.getFormatString(calendar));
    }
}
