package com.nd.sdp.android.common.ui.timepicker.util;

import com.nd.sdp.android.common.ui.calendar2.lunar.LunarCalendar;

/**
 * 农历选择器用到的名称与天数
 */
public class ChineseCalendarUtil {

    /**
     * @return 如 "2024甲辰"
     */
    public static String getLunarNameOfYear(int year) {
        return year + LunarCalendar.ganZhiOfYear(year);
    }

    /**
     * @param month 1~12，负数为闰月；返回如 "正"、"闰四"（不带"月"）
     */
    public static String getLunarNameOfMonth(int month) {
        return LunarCalendar.monthName(month);
    }

    /**
     * @return 如 "初一"
     */
    public static String getLunarNameOfDay(int day) {
        return LunarCalendar.dayName(day);
    }

    /**
     * @return 该农历年的闰月，以负数表示（如闰四月为 -4）；没有闰月为 0
     */
    public static int getMonthLeapByYear(int year) {
        return -LunarCalendar.leapMonth(year);
    }

    /**
     * @param monthLeap 闰月（负数），0 为没有
     * @return 一年各月的名称（不带"月"），闰月紧跟在同名的普通月之后
     */
    public static String[] getLunarMonthsNamesWithLeap(int monthLeap) {
        int leap = Math.abs(monthLeap);
        String[] names = new String[leap == 0 ? 12 : 13];
        int index = 0;
        for (int month = 1; month <= 12; month++) {
            names[index++] = LunarCalendar.monthName(month);
            if (month == leap) {
                names[index++] = LunarCalendar.monthName(-month);
            }
        }
        return names;
    }

    /**
     * @param month 1~12，负数为闰月
     * @return 该农历月的天数
     */
    public static int getSumOfDayInMonthForLunarByMonthLunar(int year, int month) {
        return LunarCalendar.monthDays(year, month);
    }
}
