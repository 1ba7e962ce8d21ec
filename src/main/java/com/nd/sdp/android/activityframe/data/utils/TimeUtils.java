/*
 * Date and duration helpers. They check whether a date falls on today or in this year, format
 * seconds as HH:mm:ss or mm:ss, parse ISO-style strings and format dates. They also build
 * localized remaining-time text from string resources via AppContextUtil. The ISO parsers and the
 * yyyy-MM-dd formatter are created lazily in static fields and shared by all callers. Both parse
 * methods catch every failure and return the current time instead.
 */
package com.nd.sdp.android.activityframe.data.utils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.activityframe.data.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    private static SimpleDateFormat chinaDateFormat;
    private static SimpleDateFormat isoDateFormat;
    private static SimpleDateFormat simpleIosDateFormat;
    /**
     * This static field shares its type's name; getDateStr creates it on first use with the
     * pattern yyyy-MM-dd.
     */
    private static SimpleDateFormat SimpleDateFormat;

    /**
     * 日期是否为今天
     *
     * @param startDate 起始日期
     *
     * @return 是否是今天
     */
    public static boolean isToday(Date startDate) {

        // Both calendars use the default time zone and locale, so the comparison is in local time.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // The same year and the same day of year mean the same local day. A null startDate throws
        // from setTime.
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 0;
    }

    /**
     * 日期是否为今年
     *
     * @param startDate 起始日期
     *
     * @return 是否是今年
     */
    public static boolean isThisYear(Date startDate) {

        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);

        // Only the year is compared, so any day in the current local year matches.
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    /**
     * 剩余时间
     *
     * @param remainTime 剩余时间 单位为s
     *
     * @return remainTime%60 为秒
     * @return remainTime/60%60 为分
     * @return remainTime/3600%24 为时
     */
    public static String formatRemainTime(int remainTime) {
        // Negative input gives an empty string, while zero gives 00:00:00.
        if (remainTime < 0) {
            return "";
        }
        int second = remainTime % 60;
        int minute = remainTime / 60 % 60;
        // Hours wrap at 24, so whole days are lost: 90061 seconds gives 01:01:01.
        int hour = remainTime / 3600 % 24;

        StringBuilder time = new StringBuilder();
        // Each part is padded to two digits, so 3725 seconds gives hour 1, minute 2 and second 5,
        // shown as 01:02:05.
        if (hour == 0) {
            time.append("00");
        } else {
            if (hour < 10) {
                time.append("0");
            }
            time.append(String.valueOf(hour));
        }

        time.append(":");

        if (minute == 0) {
            time.append("00");
        } else {
            if (minute < 10) {
                time.append("0");
            }
            time.append(String.valueOf(minute));
        }

        time.append(":");

        if (second == 0) {
            time.append("00");
        } else {
            if (second < 10) {
                time.append("0");
            }
            time.append(String.valueOf(second));
        }

        return time.toString();
    }

    /**
     * 剩余时间
     *
     * @param remainTime 剩余时间 单位为s
     *
     * @return remainTime%60 为秒
     * @return remainTime/60%60 为分
     */
    public static String formatRemainTimeMS(int remainTime) {
        if (remainTime < 0) {
            return "";
        }
        int second = remainTime % 60;
        // Minutes wrap at 60 and hours are dropped, so 3725 seconds gives 02:05.
        int minute = remainTime / 60 % 60;

        StringBuilder time = new StringBuilder();

        if (minute == 0) {
            time.append("00");
        } else {
            if (minute < 10) {
                time.append("0");
            }
            time.append(String.valueOf(minute));
        }

        time.append(":");

        if (second == 0) {
            time.append("00");
        } else {
            if (second < 10) {
                time.append("0");
            }
            time.append(String.valueOf(second));
        }

        return time.toString();
    }

    /**
     * Null or unparsable input returns the current time, so callers cannot tell a failure from a
     * real value.
     */
    public static Date isoToDate(String isoString) {
        Date date;
        try {
            date = getIsoFormat().parse(isoString);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }


    public static String getDateStr(Date date) {
        // The formatter is created once on the first call and reused by later calls.
        if (SimpleDateFormat == null) {
            SimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return SimpleDateFormat.format(date);
    }

    public static String getDateWholeStr(Date date) {
        // A new formatter is built on each call, in local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return simpleDateFormat.format(date);
    }

    private static SimpleDateFormat getIsoFormat() {
        if (isoDateFormat == null) {
            // The pattern needs milliseconds and a zone offset after the seconds. Strings without
            // them fail to parse, and isoToDate then returns the current time.
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return isoDateFormat;
    }


    public static Date simpleStrToDate(String isoString) {
        Date date;
        try {
            date = getsimpleStrFormat().parse(isoString);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    private static SimpleDateFormat getsimpleStrFormat() {
        if (simpleIosDateFormat == null) {
            // With no zone in the pattern, parsed text is read in the default time zone.
            simpleIosDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        return simpleIosDateFormat;
    }

    public static String getExperienceTime(int time) {
        String result;
        // Above 120 seconds the value is shown in minutes. 180 gives 3 with the minute string, and
        // 125 gives 2 and 5 with the minute-second string. Values of 120 or less, including zero
        // and negatives, use the seconds string.
        if (time > 120) {
            int second = time % 60;
            if (second == 0) {
                result = AppContextUtil.getString(R.string.efv_remain_time_minute, time / 60);
            } else {
                result = AppContextUtil.getString(R.string.efv_experience_min_second, time / 60, second);
            }
        } else {
            result = AppContextUtil.getString(R.string.efv_remain_time_second, time);
        }
        return result;
    }

    /**
     * 专为cs定制的时间格式化方法，当组成剩余时间的时、分、秒的任意位为零的时候需要处理下
     * @param restMillisecond 剩余时间，单位：秒
     * @return  xx天xx时xx分xx秒
     */
    public static String formatRemainTime(long restMillisecond) {
        // The input is in seconds despite its name, and negatives give an empty string.
        if (restMillisecond < 0) {
            return "";
        }

        int second = (int) (restMillisecond % 60);
        int minute = (int) (restMillisecond / 60 % 60);
        int hour = (int) (restMillisecond / 3600 % 24);
        // Days are not wrapped, so 90061 gives 1 day, 1 hour, 1 minute and 1 second.
        int day = (int) (restMillisecond / (24 * 3600));
        // The branch is chosen by which parts are zero. For example, 3661 matches the
        // hour-minute-second branch and 61 matches the minute-second branch.
        if (day > 0 && hour > 0 && minute > 0 && second > 0) {
            return String.format(
                    AppContextUtil.getString(R.string.efv_cs_remain_time_day_hour_minute_second),
                    day,
                    hour,
                    minute,
                    second);

        } else if (day == 0 && hour > 0 && minute > 0 && second > 0) {
            return String.format(
                    AppContextUtil.getString(R.string.efv_cs_remain_time_hour_minute_second),
                    hour,
                    minute,
                    second);

        } else if (day == 0 && hour == 0 && minute > 0 && second > 0) {
            return String.format(
                    AppContextUtil.getString(R.string.efv_cs_remain_time_minute_second),
                    minute,
                    second);

        } else if (day == 0 && hour == 0 && minute == 0 && second > 0) {
            // For example, 45 is shown through the seconds string alone.
            return String.format(
                    AppContextUtil.getString(R.string.efv_remain_time_second),
                    second);

        } else if (day > 0 && hour > 0 && minute > 0 && second  == 0) {
            // For example, 90060 gives 1 day, 1 hour and 1 minute with the seconds left out.
            return String.format(
                    AppContextUtil.getString(R.string.efv_cs_remain_time_day_hour_minute),
                    day,
                    hour,
                    minute);

        } else if (day == 0 && hour > 0 && minute > 0 && second  == 0) {
            return String.format(
                    AppContextUtil.getString(R.string.efv_cs_remain_time_hour_minute),
                    hour,
                    minute);

        } else if (day == 0 && hour == 0 && minute > 0 && second  == 0) {
            // For example, 120 gives 2 through the minute string.
            return String.format(
                    AppContextUtil.getString(R.string.efv_remain_time_minute),
                    minute);

        } else if (day > 0 && hour > 0 && minute == 0 && second == 0) {
            // For example, 90000 gives 1 day and 1 hour. A day with zero hours, such as 86400,
            // does not match here.
            return String.format(
                    AppContextUtil.getString(R.string.efv_cs_remain_time_day_hour),
                    day,
                    hour);

        } else if (day == 0 && minute == 0 && second == 0) {
            // Whole hours below one day, including 0, are shown with only the hour value.
            return String.format(
                    AppContextUtil.getString(R.string.efv_remain_time_hour),
                    hour);
        } else {
            // Every other unmatched combination shows all four parts, such as 86400 or 3605.
            return String.format(
                    AppContextUtil.getString(R.string.efv_cs_remain_time_day_hour_minute_second),
                    day,
                    hour,
                    minute,
                    second);
        }
    }
}
