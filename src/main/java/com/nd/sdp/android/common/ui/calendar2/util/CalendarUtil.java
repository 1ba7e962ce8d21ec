/*
 * Static date helpers for the calendar views: day comparisons, formatting and parsing, day and
 * month counts, lunar lookups and month spans. equals and the before/after tests turn each
 * Calendar into a yyyyMMdd string through getFormatString and compare the strings, so time of day
 * never counts. Two static maps hold state shared by every caller: one formatter per pattern, and
 * one formatted string per local day. getLunar adds a caller-owned cache keyed by the same string,
 * and getStartEndDayOfMonth derives a month span from the model's month start day.
 */
package com.nd.sdp.android.common.ui.calendar2.util;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.nd.sdp.android.common.ui.calendar2.lunar.DiyCalendar;
import com.nd.sdp.android.common.ui.calendar2.lunar.LunarCalendar;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.festival.LunarRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 一些常用工具方法
 */
public class CalendarUtil {

    /**
     * Formatters are kept per pattern and reused. Formatted default strings are cached by local
     * day, so one day at two times of day shares one entry.
     */
    private static HashMap<String, SimpleDateFormat> map = new HashMap<>();
    private static HashMap<Long, String> formatMap = new HashMap<>();

    /**
     * Calendar类型日期是否相等
     *
     * @param calendarFirst
     * @param calendarSecond
     * @return
     */
    public static boolean equals(Calendar calendarFirst, Calendar calendarSecond) {
        // A null on either side gives false, even when both are null.
        if (calendarFirst == null || calendarSecond == null) {
            return false;
        }
        if (calendarFirst == calendarSecond) {
            return true;
        }
        // Otherwise the two match when they format to the same yyyyMMdd string, so 5 Mar at 08:00
        // and at 23:00 are equal.
        return getFormatString(calendarFirst).equals(getFormatString(calendarSecond));
    }

    /**
     * 是否同一天
     *
     * @param calendarFirst
     * @param calendarSecond
     * @return
     */
    public static boolean isDayEquals(Calendar calendarFirst, Calendar calendarSecond) {

        if (calendarFirst == null || calendarSecond == null) {
            return false;
        }

        if (calendarFirst == calendarSecond) {
            return true;
        }

        // Reads fields in each calendar's own time zone, unlike equals, which goes through the
        // shared formatter's zone.
        return calendarFirst.get(Calendar.YEAR) == calendarSecond.get(Calendar.YEAR)
                && calendarFirst.get(Calendar.DAY_OF_YEAR) == calendarSecond.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * target是否在startRange与endRange之间（含两端）
     */
    public static boolean isInRange(Calendar target, Calendar startRange, Calendar endRange) {
        // Both ends are inclusive and any null gives false; for example, target 10 Mar with range
        // 10 Mar to 20 Mar is true.
        return isAfter(target, startRange) && isBefore(target, endRange);
    }

    /**
     * target是否不晚于during
     */
    public static boolean isBefore(Calendar target, Calendar during) {
        if (during == null || target == null) {
            return false;
        }
        // yyyyMMdd strings for four-digit years are fixed width with the largest unit first, so
        // string order matches date order: "20240309" sorts before "20240310".
        return getFormatString(target).compareTo(getFormatString(during)) <= 0;
    }

    /**
     * target是否早于during
     */
    public static boolean isBeforeNotContain(Calendar target, Calendar during) {
        if (during == null || target == null) {
            return false;
        }
        // Strict form: the same day gives false here but true in isBefore.
        return getFormatString(target).compareTo(getFormatString(during)) < 0;
    }

    /**
     * target是否不早于during
     */
    public static boolean isAfter(Calendar target, Calendar during) {
        if (during == null || target == null) {
            return false;
        }
        return getFormatString(target).compareTo(getFormatString(during)) >= 0;
    }

    /**
     * target是否晚于during
     */
    public static boolean isAfterNotContain(Calendar target, Calendar during) {
        if (during == null || target == null) {
            return false;
        }
        // Strict form: the same day gives false here but true in isAfter.
        return getFormatString(target).compareTo(getFormatString(during)) > 0;
    }

    /**
     * 将Calendar类型日期转换成制定格式的字符串
     *
     * @param calendar
     * @param format
     * @return
     */
    public static String getFormatString(Calendar calendar, String format) {
        // A null calendar gives an empty string rather than an exception.
        if (calendar == null) {
            return "";
        }
        if (format == null) {
            format = "yyyyMMdd";
        }
        SimpleDateFormat sdf;
        // Each pattern gets one SimpleDateFormat, built with the default locale and time zone at
        // first use and reused by every later call.
        if (map.containsKey(format)) {
            sdf = map.get(format);
        } else {
            sdf = new SimpleDateFormat(format);
            map.put(format, sdf);
        }

        // Output is in the formatter's time zone, not the calendar's own zone.
        return sdf.format(calendar.getTime());
    }

    /**
     * 默认日期格式
     * @param calendar
     * @return
     */
    public static String getFormatString(Calendar calendar) {
        // calendar must be non-null here, since it is read before any check.
        long time = calendar.getTimeInMillis();
        // The key adds the default zone's offset at this instant before flooring to whole days.
        // For example, 23:30 in a UTC+8 zone is 15:30 UTC, and adding 8 hours lands back on 23:30
        // of the same local day.
        long cacheKey = localDay(time + TimeZone.getDefault().getOffset(time));
        if (formatMap.containsKey(cacheKey)) {
            return formatMap.get(cacheKey);
        }
        String date = getFormatString(calendar, null);
        formatMap.put(cacheKey, date);
        return date;
    }

    public static String getYyyyMMString(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        // Builds a new formatter on every call instead of using the shared map.
        return new SimpleDateFormat("yyyyMM").format(calendar.getTime());
    }

    /**
     * 将规定格式的日期字符串转换成Calendar类型的日期
     *
     * @param date
     * @param format
     * @return
     */
    public static Calendar parseString(String date, String format) {
        // A null format falls back to yyyyMMdd, the same default as getFormatString.
        if (format == null) {
            format = "yyyyMMdd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Calendar calendar = Calendar.getInstance();

        try {
            // With yyyyMMdd the parsed time is midnight of that day.
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // On a ParseException the stack trace is printed and the current date and time is
            // returned instead.
            calendar = Calendar.getInstance();
        }
        return calendar;
    }

    /**
     * 通过年、月、日（开始与Calendar是一样的）创建一个Calendar对象
     *
     * @param year
     * @param month
     * @param day
     * @return
     */
    public static Calendar makeCalendar(int year, int month, int day) {
        // Starts from now, so the call's hour, minute and second remain; month is zero-based like
        // Calendar.MONTH, so (2024, 2, 5) gives 5 Mar 2024.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    /**
     * 返回<code>startCal</code>与<code>endCal</code>绝对左右的月的数目
     *
     * @param startCal
     * @param endCal
     * @return
     */
    public static int getAbsoluteMonthCount(Calendar startCal, Calendar endCal) {
        if (startCal == null || endCal == null) {
            return 0;
        }
        int startVal = getValue(startCal);
        int endVal = getValue(endCal);
        // Counts months inclusively, in either order. Jan 2024 to Mar 2024 gives |24288 - 24290| +
        // 1 = 3, the same month gives 1, and a null gives 0.
        return Math.abs(startVal - endVal) + 1;
    }

    /**
     * 返回<code>startCal</code>与<code>endCal</code>绝对左右的天的数目
     *
     * @param startCal
     * @param endCal
     * @return
     */
    public static int getAbsoluteDayCount(Calendar startCal, Calendar endCal) {
        if (startCal == null || endCal == null) {
            return 0;
        }
        // The same day returns 0, not the 1 that the inclusive count below would give.
        if (equals(startCal, endCal)) {
            return 0;
        }
        List<Calendar> list = new ArrayList<>(2);
        // Sorting works on clones in a new list, so the two arguments may come in either order and
        // are left as they are.
        list.add((Calendar) startCal.clone());
        list.add((Calendar) endCal.clone());
        Collections.sort(list);

        // Counts days inclusively: the 3rd to the 7th gives 7 - 3 + 1 = 5, and 30 Jan to 2 Feb
        // gives 4.
        Calendar first = list.get(0);
        Calendar last = list.get(1);
        // Each instant is shifted by its own calendar's zone and daylight offsets before flooring,
        // so both days are counted in that calendar's local time.
        long firstDay = localDay(first.getTimeInMillis() + first.get(Calendar.ZONE_OFFSET) + first.get(Calendar.DST_OFFSET));
        long lastDay = localDay(last.getTimeInMillis() + last.get(Calendar.ZONE_OFFSET) + last.get(Calendar.DST_OFFSET));
        return (int) (lastDay - firstDay) + 1;
    }

    private static long localDay(long localMillis) {
        // Floors millis to a day number. Plain division rounds toward zero, so -1 ms gives 0, and
        // the remainder test below moves it to -1, the day before the epoch.
        long day = localMillis / 86400000L;
        return localMillis % 86400000L < 0 ? day - 1 : day;
    }


    private static int getValue(Calendar calendar) {
        if (calendar == null) {
            return 0;
        }
        // Months since year 0 with a zero-based month, so Mar 2024 is 2024 * 12 + 2 = 24290.
        return calendar.get(Calendar.YEAR) * 12 + calendar.get(Calendar.MONTH);
    }

    public static boolean isZh() {
        // Checks only the language of the default locale, so any region of zh counts.
        String language = Locale.getDefault().getLanguage();
        return "zh".equalsIgnoreCase(language);
    }

    public static LunarRecord getLunar(Calendar calendar, Context context, ArrayMap<String, LunarRecord> lunarCache) {
        // Returns null for a missing context or calendar and for years outside 1900 to 2099.
        if (context == null || calendar == null || calendar.get(Calendar.YEAR) < 1900 || calendar.get(Calendar.YEAR) > 2099) {
            return null;
        }
        // The cache key is the yyyyMMdd string, so all times within one day share one record; a
        // null cache just skips the lookup and the store.
        String format = CalendarUtil.getFormatString(calendar);
        LunarRecord lunarString;

        lunarString = lunarCache == null ? null : lunarCache.get(format);

        if (lunarString != null) {
            return lunarString;
        }

        DiyCalendar diyCalendar = new DiyCalendar();
        diyCalendar.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so the + 1 passes March as 3.
        diyCalendar.setMonth(calendar.get(Calendar.MONTH) + 1);
        diyCalendar.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        LunarCalendar.initIfNeed(context);
        LunarCalendar.setupLunarCalendar(diyCalendar);
        lunarString = new LunarRecord(diyCalendar.getTraditionFestival(),
                diyCalendar.getGregorianFestival(), diyCalendar.getLunar());
        if (lunarCache != null) {
            lunarCache.put(format, lunarString);
        }

        return lunarString;
    }

    /**
     * 判断两个日期是否为同一星期几
     * @param calendarFirst
     * @param calendarSecond
     * @return
     */
    public static boolean isWeekDayEqual(Calendar calendarFirst, Calendar calendarSecond) {
        // Any null gives false, and only the weekday is compared, so 4 Mar 2024 and 11 Mar 2024,
        // both Mondays, match.
        return calendarFirst != null
                && calendarSecond != null
                && calendarFirst.get(Calendar.DAY_OF_WEEK) == calendarSecond.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 根据月起始日算出所选月份的开始日期和结束日期
     * @return
     */
    public static Calendar[] getStartEndDayOfMonth(Calendar calendar, ICalendarModel calendarModel) {
        if (calendar == null || calendarModel == null) {
            // A null argument yields two calendars set to now, never null.
            return new Calendar[]{Calendar.getInstance(), Calendar.getInstance()};
        } else {
            Calendar start = (Calendar) calendar.clone();
            Calendar end = (Calendar) calendar.clone();
            // The absolute value gives the day number; the sign picks whether the span runs back
            // from the given month or forward from it.
            int day = Math.abs(calendarModel.getMonthDayStart());
            start.set(Calendar.DATE, day);//开始日期是自选日期

            if (calendarModel.getMonthDayStart() < 0) {
                // Negative start, for example -10 with a calendar on 15 Mar: start moves to 10 Feb
                // and end becomes 9 Mar, both keeping the calendar's time of day.
                start.add(Calendar.MONTH, -1);//倒推一个月
                end.set(Calendar.DATE, day - 1);//结束日期为开始日期的前一天
            } else {
                // Positive start, for example 10 with a calendar on 15 Mar: start is 10 Mar, and
                // end is 10 Mar plus one month minus one day, which is 9 Apr.
                end.set(Calendar.DATE, day);//结束日期是自选日期
                end.add(Calendar.MONTH, 1);//顺推加期一个月
                end.add(Calendar.DATE, -1);//结束日期再减去一天
            }
            return new Calendar[]{start, end};
        }
    }

}
