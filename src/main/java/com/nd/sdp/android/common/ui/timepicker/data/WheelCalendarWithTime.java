/*
 * Extends the solar date fields with a 24-hour hour and a minute, all refreshed together by
 * setData.
 */
package com.nd.sdp.android.common.ui.timepicker.data;

import java.util.Calendar;

/**
 * 日期和时间控件的数据封装类
 */
public class WheelCalendarWithTime extends WheelCalendar {
    public int hour;
    public int minute;

    public WheelCalendarWithTime(final Calendar calendar) {
        // The super constructor already calls the overridden setData, which fills hour and minute,
        // so the next two lines assign the same values again.
        super(calendar);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    @Override
    public void setData(final Calendar calendar) {
        super.setData(calendar);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }
}
