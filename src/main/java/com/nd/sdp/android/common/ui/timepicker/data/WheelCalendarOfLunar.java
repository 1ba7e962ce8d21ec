/*
 * Copies the lunar year, month and day of a ChineseCalendar into public int fields. The lunar
 * presenter reads them to build and index its wheels.
 */
package com.nd.sdp.android.common.ui.timepicker.data;

/**
 * 日期控件阴历的数据封装类
 */
public class WheelCalendarOfLunar {

    public int year;

    public int month;

    public int day;

    public WheelCalendarOfLunar(final ChineseCalendar calendar) {
        setData(calendar);
    }

    /**
     * 设置日期数据（801/802/803 为农历年、月、日字段）
     */
    public void setData(final ChineseCalendar calendar) {
        year = calendar.get(ChineseCalendar.CHINESE_YEAR);
        // Unlike WheelCalendar, no 1 is added; the value is stored as returned, and LunarPresenter
        // compares it directly with the year's leap-month value.
        month = calendar.get(ChineseCalendar.CHINESE_MONTH);
        day = calendar.get(ChineseCalendar.CHINESE_DATE);
    }
}
