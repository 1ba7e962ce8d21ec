package com.nd.sdp.android.common.timepicker2.utils;

import com.nd.sdp.android.common.timepicker2.config.TimeUnit;
import com.nd.sdp.android.common.timepicker2.config.source.TimeData;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between the picker's TimeData (1-based month), Calendar, milliseconds and text.
 */
public final class TimeUtil {

    /** Format of TimeData.getMillis: "yyyy-M-d HH:mm:ss". */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtil() {
    }

    public static long getCurTime() {
        return System.currentTimeMillis();
    }

    /** Millis of a "yyyy-MM-dd HH:mm:ss" text (unpadded month and day accepted), -1 when it does not parse. */
    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    public static long string2Millis(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static Calendar timeToCalendar(TimeData data) {
        if (data == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(data.year, data.month - 1, data.day, data.hour, data.minute, data.second);
        return calendar;
    }

    public static TimeData calendarToTime(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        TimeData data = new TimeData();
        data.year = calendar.get(Calendar.YEAR);
        data.month = calendar.get(Calendar.MONTH) + 1;
        data.day = calendar.get(Calendar.DAY_OF_MONTH);
        data.hour = calendar.get(Calendar.HOUR_OF_DAY);
        data.minute = calendar.get(Calendar.MINUTE);
        data.second = calendar.get(Calendar.SECOND);
        return data;
    }

    /**
     * The time of the millis, keeping only the fields the unit shows: the date of date units (time 00:00:00),
     * up to minutes for YEAR_MONTH_DAY_HOURS_MINS and HOURS_MINS, everything for the units with seconds.
     */
    public static TimeData millisToTime(long millis, TimeUnit timeUnit) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        TimeData data = calendarToTime(calendar);
        if (timeUnit == null) {
            return data;
        }
        switch (timeUnit) {
            case YEAR:
            case YEAR_MONTH:
            case YEAR_MONTH_DAY:
            case MONTH_DAY:
                data.hour = 0;
                data.minute = 0;
                data.second = 0;
                break;
            case YEAR_MONTH_DAY_HOURS_MINS:
            case HOURS_MINS:
                data.second = 0;
                break;
            default:
                break;
        }
        return data;
    }

    /** The last time the picker can show for the unit: 2099-12-31, at 23:59(:59) for units with a time. */
    public static TimeData getLastTimeData(TimeUnit timeUnit) {
        TimeData data = new TimeData();
        data.year = 2099;
        data.month = 12;
        data.day = 31;
        if (timeUnit == TimeUnit.YEAR || timeUnit == TimeUnit.YEAR_MONTH || timeUnit == TimeUnit.YEAR_MONTH_DAY
                || timeUnit == TimeUnit.MONTH_DAY) {
            data.hour = 0;
            data.minute = 0;
            data.second = 0;
        } else {
            data.hour = 23;
            data.minute = 59;
            data.second = (timeUnit == TimeUnit.HOURS_MINS || timeUnit == TimeUnit.YEAR_MONTH_DAY_HOURS_MINS) ? 0 : 59;
        }
        return data;
    }

    /**
     * Whole days after the start's day that the range from start to end covers. The end's own day counts only
     * when the range reaches its last time (23:59, or 23:59:59 with seconds); 0 when the end is before the start.
     */
    public static int getEnableDateDays(TimeData start, TimeData end, TimeUnit timeUnit) {
        Calendar s = timeToCalendar(start);
        Calendar e = timeToCalendar(end);
        if (e.before(s)) {
            return 0;
        }
        Calendar sDay = Calendar.getInstance();
        sDay.clear();
        sDay.set(start.year, start.month - 1, start.day);
        Calendar eDay = Calendar.getInstance();
        eDay.clear();
        eDay.set(end.year, end.month - 1, end.day);
        int days = (int) Math.round((eDay.getTimeInMillis() - sDay.getTimeInMillis()) / 86400000d);
        boolean withSeconds = timeUnit == TimeUnit.HOURS_MINS_SECOND || timeUnit == TimeUnit.MINS_SECOND;
        boolean endOfDay = end.hour == 23 && end.minute == 59 && (!withSeconds || end.second == 59);
        if (!endOfDay) {
            days--;
        }
        return Math.max(0, days);
    }

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /** v1 / v2 rounded half-up to scale decimals. */
    public static double divs(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale,
                RoundingMode.HALF_UP).doubleValue();
    }

    /** Drops trailing zeros of a decimal number and then a trailing dot: "2.50" gives "2.5", "3.0" gives "3". */
    public static String subZeroAndDot(String s) {
        if (s != null && s.indexOf('.') > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }
}
