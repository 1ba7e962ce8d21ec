package com.nd.sdp.android.common.ui.calendar2.lunar;

import android.content.Context;

/**
 * 农历计算（1900-01-31 即农历 1900 年正月初一 至 2100 年），以及传统节日与公历节日
 */
public final class LunarCalendar {

    public static final int MIN_YEAR = 1900;
    public static final int MAX_YEAR = 2100;

    /**
     * 每年一个值：低 4 位为闰月月份（0 为无闰月），第 5~16 位为 1~12 月是否大月，第 17 位为闰月是否大月
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_PREFIX = {"初", "十", "廿", "三"};
    private static final String[] DAY_NUM = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private static final String[][] TRADITION_FESTIVALS = {
            {"0101", "春节"}, {"0115", "元宵"}, {"0505", "端午"}, {"0707", "七夕"},
            {"0715", "中元"}, {"0815", "中秋"}, {"0909", "重阳"}, {"1208", "腊八"}};
    private static final String[][] GREGORIAN_FESTIVALS = {
            {"0101", "元旦"}, {"0214", "情人节"}, {"0308", "妇女节"}, {"0312", "植树节"},
            {"0401", "愚人节"}, {"0501", "劳动节"}, {"0504", "青年节"}, {"0601", "儿童节"},
            {"0701", "建党节"}, {"0801", "建军节"}, {"0910", "教师节"}, {"1001", "国庆节"},
            {"1225", "圣诞节"}};

    private LunarCalendar() {
    }

    /**
     * 节日数据在代码中，不需要从资源加载
     */
    public static void initIfNeed(Context context) {
    }

    private static int info(int year) {
        return LUNAR_INFO[year - MIN_YEAR];
    }

    /**
     * @return 闰几月，0 为没有闰月
     */
    public static int leapMonth(int year) {
        return info(year) & 0xf;
    }

    public static int leapDays(int year) {
        if (leapMonth(year) == 0) {
            return 0;
        }
        return (info(year) & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * @param month 1~12，负数为闰月
     */
    public static int monthDays(int year, int month) {
        if (month < 0) {
            return leapDays(year);
        }
        return (info(year) & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    public static int yearDays(int year) {
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            sum += (info(year) & i) != 0 ? 1 : 0;
        }
        return sum + leapDays(year);
    }

    /**
     * 公历日期（月份 1~12）距 1900-01-31 的天数
     */
    private static long daysFromBase(int year, int month, int day) {
        return toEpochDay(year, month, day) - toEpochDay(1900, 1, 31);
    }

    private static long toEpochDay(int year, int month, int day) {
        long y = year;
        long m = month;
        long total = 365 * y;
        if (y >= 0) {
            total += (y + 3) / 4 - (y + 99) / 100 + (y + 399) / 400;
        }
        total += (367 * m - 362) / 12;
        total += day - 1;
        if (m > 2) {
            total--;
            boolean leap = (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
            if (!leap) {
                total--;
            }
        }
        return total;
    }

    /**
     * 公历转农历
     *
     * @return {农历年, 农历月（闰月为负）, 农历日}
     */
    public static int[] solarToLunar(int year, int month, int day) {
        long offset = daysFromBase(year, month, day);
        int lunarYear = MIN_YEAR;
        int days;
        while (lunarYear < MAX_YEAR && offset >= (days = yearDays(lunarYear))) {
            offset -= days;
            lunarYear++;
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean isLeap = false;
        while (true) {
            int mDays = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < mDays) {
                break;
            }
            offset -= mDays;
            if (!isLeap && leap == lunarMonth) {
                isLeap = true;
            } else {
                isLeap = false;
                lunarMonth++;
            }
        }
        return new int[]{lunarYear, isLeap ? -lunarMonth : lunarMonth, (int) offset + 1};
    }

    /**
     * 农历转公历
     *
     * @param month 1~12，负数为闰月
     * @return {公历年, 公历月（1~12）, 公历日}
     */
    public static int[] lunarToSolar(int year, int month, int day) {
        long offset = 0;
        for (int y = MIN_YEAR; y < year; y++) {
            offset += yearDays(y);
        }
        int leap = leapMonth(year);
        int target = Math.abs(month);
        for (int m = 1; m < target; m++) {
            offset += monthDays(year, m);
            if (leap == m) {
                offset += leapDays(year);
            }
        }
        if (month < 0) {
            offset += monthDays(year, target);
        }
        offset += day - 1;
        java.util.Calendar c = new java.util.GregorianCalendar(1900, java.util.Calendar.JANUARY, 31);
        c.add(java.util.Calendar.DATE, (int) offset);
        return new int[]{c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH)};
    }

    /**
     * @return 干支纪年，如 "甲子"
     */
    public static String ganZhiOfYear(int year) {
        int index = year - 4;
        return GAN[((index % 10) + 10) % 10] + ZHI[((index % 12) + 12) % 12];
    }

    /**
     * @param month 1~12，负数为闰月；返回如 "正"、"闰四"
     */
    public static String monthName(int month) {
        String name = MONTH_NAMES[Math.abs(month) - 1];
        return month < 0 ? "闰" + name : name;
    }

    /**
     * @return 如 "初一"、"十五"、"廿三"、"三十"
     */
    public static String dayName(int day) {
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_PREFIX[day / 10] + DAY_NUM[(day - 1) % 10];
    }

    /**
     * 按公历年月日计算农历、传统节日与公历节日
     */
    public static void setupLunarCalendar(DiyCalendar calendar) {
        int year = calendar.getYear();
        int month = calendar.getMonth();
        int day = calendar.getDay();
        if (year < MIN_YEAR || year > MAX_YEAR || daysFromBase(year, month, day) < 0) {
            return;
        }
        int[] lunar = solarToLunar(year, month, day);
        calendar.setLunarYear(lunar[0]);
        calendar.setLunarMonth(lunar[1]);
        calendar.setLunarDay(lunar[2]);
        calendar.setLunar(lunar[2] == 1 ? monthName(lunar[1]) + "月" : dayName(lunar[2]));

        String tradition = "";
        if (lunar[1] > 0) {
            String key = String.format(java.util.Locale.US, "%02d%02d", lunar[1], lunar[2]);
            for (String[] f : TRADITION_FESTIVALS) {
                if (f[0].equals(key)) {
                    tradition = f[1];
                }
            }
            if (lunar[1] == 12 && lunar[2] == monthDays(lunar[0], 12) && leapMonth(lunar[0]) != 12) {
                tradition = "除夕";
            }
        }
        calendar.setTraditionFestival(tradition);

        String gregorian = "";
        String key = String.format(java.util.Locale.US, "%02d%02d", month, day);
        for (String[] f : GREGORIAN_FESTIVALS) {
            if (f[0].equals(key)) {
                gregorian = f[1];
            }
        }
        calendar.setGregorianFestival(gregorian);
    }
}
