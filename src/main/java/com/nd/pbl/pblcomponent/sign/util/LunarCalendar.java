package com.nd.pbl.pblcomponent.sign.util;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

/**
 * 公历转农历，按系统的中国农历历法计算
 */
public class LunarCalendar {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};

    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};

    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * @param month 公历月份, 1-12
     * @return {农历年(以其开始的公历年计), 农历月(1-12), 农历日, 是否闰月(1 是, 0 否)}
     */
    public static int[] solarToLunar(int year, int month, int day) {
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        // ERA is the 60-year cycle and YEAR the year in it, counted from 2637 BC: cycle 78, year 41 is 2024.
        int lunarYear = (lunar.get(ChineseCalendar.ERA) - 1) * 60 + lunar.get(ChineseCalendar.YEAR) - 2637;
        return new int[]{lunarYear, lunar.get(ChineseCalendar.MONTH) + 1,
                lunar.get(ChineseCalendar.DAY_OF_MONTH), lunar.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /**
     * 农历日的文字: 初一显示月份（如 "正月"、"闰四月"），其他日显示 "初二" ... "三十"
     */
    public static String lunarToTextDay(int[] lunarDate) {
        int month = lunarDate[1];
        int day = lunarDate[2];
        if (day == 1) {
            return (lunarDate.length > 3 && lunarDate[3] == 1 ? "闰" : "") + MONTHS[month - 1];
        }
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + DAY_UNITS[day % 10 - 1];
    }
}
