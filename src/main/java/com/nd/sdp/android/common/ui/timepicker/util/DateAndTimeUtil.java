/*
 * Static calendar helpers for the picker, all taking 1-based months: a prefix comparison against a
 * wheel calendar, the length of a month, and building a Calendar from its parts.
 */
package com.nd.sdp.android.common.ui.timepicker.util;

import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendar;
import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendarWithTime;

import java.util.Calendar;

public class DateAndTimeUtil {

    /**
     * Compares year, then month, day and hour, as far as the number of values passed; four values
     * need a calendar that holds a time, and zero or more than four give false.
     */
    public static boolean isTimeEquals(WheelCalendar calendar, int... time) {
        switch (time.length) {
            case 1:
                return calendar.year == time[0];
            case 2:
                return calendar.year == time[0] &&
                        calendar.month == time[1];
            case 3:
                return calendar.year == time[0] &&
                        calendar.month == time[1] &&
                        calendar.day == time[2];
            case 4:
                return calendar.year == time[0] &&
                        calendar.month == time[1] &&
                        calendar.day == time[2] &&
                        ((WheelCalendarWithTime) calendar).hour == time[3];
        }

        return false;
    }

    public static int getMaxDayOfMonth(int year, int month) {
        // Setting the date to 1 before the month keeps a current day such as the 31st from rolling
        // February over into March.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DATE, 1);//要设置要加上这一句，否则有误差
        calendar.set(Calendar.MONTH, month - 1);
        // For example year 2024 and month 2 give 29.
        return calendar.getActualMaximum(Calendar.DATE);
    }

    /**
     * 初始化一个Calendar。
     *
     * @param year   年
     * @param month  月
     * @param day    日
     * @param hour   时
     * @param minute 分
     * @return Calendar对象
     */
    public static Calendar initCalendar(int year, int month, int day, int hour, int minute) {
        // Seconds and milliseconds keep the values of the current time, since this set call does
        // not clear them.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar;
    }

}
