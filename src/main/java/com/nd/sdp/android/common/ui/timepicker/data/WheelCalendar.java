/*
 * Copies the year, month and day of a Calendar into public int fields that the date wheels read.
 */
package com.nd.sdp.android.common.ui.timepicker.data;

import java.util.Calendar;

/**
 * 日期控件阳历的数据封装类
 */
public class WheelCalendar {
    public int year;
    public int month;
    public int day;

    public WheelCalendar(final Calendar calendar) {
        setData(calendar);
    }

    /**
     * 设置日期数据
     */
    public void setData(final Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so adding 1 gives a 1-based month (January becomes 1,
        // December becomes 12).
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
