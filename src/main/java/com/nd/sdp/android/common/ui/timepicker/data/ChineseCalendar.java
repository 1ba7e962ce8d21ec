package com.nd.sdp.android.common.ui.timepicker.data;

import com.nd.sdp.android.common.ui.calendar2.lunar.LunarCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 带农历字段的公历日历：CHINESE_YEAR / CHINESE_MONTH（闰月为负）/ CHINESE_DATE 可读写，
 * 写入农历字段时公历日期随之改变
 */
public class ChineseCalendar extends GregorianCalendar {

    private static final long serialVersionUID = 8L;

    public static final int CHINESE_YEAR = 801;
    public static final int CHINESE_MONTH = 802;
    public static final int CHINESE_DATE = 803;

    public ChineseCalendar() {
        super();
    }

    public ChineseCalendar(Calendar calendar) {
        super();
        setTimeZone(calendar.getTimeZone());
        setTimeInMillis(calendar.getTimeInMillis());
    }

    private int[] lunar() {
        return LunarCalendar.solarToLunar(super.get(YEAR), super.get(MONTH) + 1, super.get(DAY_OF_MONTH));
    }

    @Override
    public int get(int field) {
        switch (field) {
            case CHINESE_YEAR:
                return lunar()[0];
            case CHINESE_MONTH:
                return lunar()[1];
            case CHINESE_DATE:
                return lunar()[2];
            default:
                return super.get(field);
        }
    }

    /**
     * 设置农历字段；日超过该月天数时取该月最后一天，指定的闰月不存在时取同名的普通月
     */
    @Override
    public void set(int field, int value) {
        if (field != CHINESE_YEAR && field != CHINESE_MONTH && field != CHINESE_DATE) {
            super.set(field, value);
            return;
        }
        int[] lunar = lunar();
        if (field == CHINESE_YEAR) {
            lunar[0] = value;
        } else if (field == CHINESE_MONTH) {
            lunar[1] = value;
        } else {
            lunar[2] = value;
        }
        if (lunar[1] < 0 && LunarCalendar.leapMonth(lunar[0]) != -lunar[1]) {
            lunar[1] = -lunar[1];
        }
        lunar[2] = Math.max(1, Math.min(lunar[2], LunarCalendar.monthDays(lunar[0], lunar[1])));
        int[] solar = LunarCalendar.lunarToSolar(lunar[0], lunar[1], lunar[2]);
        super.set(YEAR, solar[0]);
        super.set(MONTH, solar[1] - 1);
        super.set(DAY_OF_MONTH, solar[2]);
    }

    /**
     * @return 农历字段的中文：年如 "甲子年"，月如 "正月"/"闰四月"，日如 "初一"；其他字段返回数字
     */
    public String getChinese(int field) {
        switch (field) {
            case CHINESE_YEAR:
                return LunarCalendar.ganZhiOfYear(get(CHINESE_YEAR)) + "年";
            case CHINESE_MONTH:
                return LunarCalendar.monthName(get(CHINESE_MONTH)) + "月";
            case CHINESE_DATE:
                return LunarCalendar.dayName(get(CHINESE_DATE));
            default:
                return String.valueOf(get(field));
        }
    }
}
