/*
 * Formats and parses times for lesson screens. It checks whether a date falls in the current day
 * or year, turns second counts into clock-style or localized text, and converts between ISO-like
 * strings, Date and epoch milliseconds. Several patterns are cached in static SimpleDateFormat
 * fields that are created on first use and reused afterwards. The parse helpers do not pass
 * exceptions to the caller: isoToDate and simpleStrToDate fall back to the current time, and
 * formatLong falls back to 0.
 */
package com.nd.hy.android.lesson.core.utils;

import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>Description: 关于时间转换的工具类</p>
 */
public class TimeUtils {

    /**
     * Created on the first call of getDateStr and reused by every later call.
     */
    private static SimpleDateFormat dateFormat;

    /**
     * 判断指定的时间是否在当前时间获得是否在今天
     *
     * @return 如果是同一天，则返回true，否则返回false
     */
    public static boolean isToday(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(System.currentTimeMillis()));
        Calendar instance1 = Calendar.getInstance();
        instance1.setTime(date);
        // Both calendars use the default time zone, so the same year plus the same day of year
        // means the same local day.
        return (instance1.get(Calendar.YEAR) == instance.get(Calendar.YEAR) && instance1.get(Calendar.DAY_OF_YEAR) -
                instance.get(Calendar.DAY_OF_YEAR) == 0);
    }

    /**
     * 判断该事件是不是今年
     */
    public static boolean isThisYear(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date(System.currentTimeMillis()));
        Calendar instance1 = Calendar.getInstance();
        instance1.setTime(date);
        return instance1.get(Calendar.YEAR) == instance.get(Calendar.YEAR);
    }

    /**
     * 将int转为 00:00:00  的时间类型
     */
    public static String formatRemainTime(int seconds) {
        if (seconds < 0) {
            return "";
        }
        // Hours are not wrapped at 24: 3725 gives 01:02:05 and 90000 gives 25:00:00. Hours of 100
        // or more print with three digits.
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        int hour = seconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();

        if (hour == 0) {
            stringBuilder.append("00");
        } else {
            if (hour < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(String.valueOf(hour));
        }

        stringBuilder.append(":");

        if (minute == 0) {
            stringBuilder.append("00");
        } else {
            if (minute < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(String.valueOf(minute));
        }

        stringBuilder.append(":");

        if (second == 0) {
            stringBuilder.append("00");
        } else {
            if (second < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(String.valueOf(second));
        }
        return stringBuilder.toString();
    }

    /**
     * 将int转为 00:00  的时间类型
     */
    public static String formatRemainTimeMS(int seconds) {
        if (seconds < 0) {
            return "";
        }
        // Only the minutes within the hour are shown, so whole hours are dropped: 3725 seconds
        // gives 02:05, not 62:05.
        int second = seconds % 60;
        int minute = (seconds / 60) % 60;
        StringBuilder stringBuilder = new StringBuilder();


        if (minute == 0) {
            stringBuilder.append("00");
        } else {
            if (minute < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(String.valueOf(minute));
        }

        stringBuilder.append(":");

        if (second == 0) {
            stringBuilder.append("00");
        } else {
            if (second < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(String.valueOf(second));
        }
        return stringBuilder.toString();
    }


    /**
     * Any failure, including a null string, returns the current time instead of throwing, so a bad
     * input yields the current time.
     */
    public static Date isoToDate(String isoStr) {
        Date date;
        try {
            date = getIsoFormat().parse(isoStr);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    public static String getDateStr(Date date) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return dateFormat.format(date);
    }

    public static String getDateWholeStr(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return dateFormat.format(date);
    }

    private static SimpleDateFormat isoDateFormat;

    private static SimpleDateFormat getIsoFormat() {
        if (isoDateFormat == null) {
            // Expects milliseconds and a numeric zone offset such as +0800 after the seconds.
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss" + ".SSSZ");
        }
        return isoDateFormat;
    }

    private static SimpleDateFormat chinaDateFormat;

    public static String getChinaDateStr(Date date) {
        if (chinaDateFormat == null) {
            // The pattern is read from a string resource only once, so later calls keep the
            // pattern from the first call.
            chinaDateFormat = new SimpleDateFormat(AppContextUtil.getContext().getString(R.string.ele_lesson_ios_whole_time));
        }
        return chinaDateFormat.format(date);
    }

    /**
     * Uses the pattern without milliseconds or zone. Because parse(String) stops at the end of the
     * pattern, trailing text such as a fraction and an offset is ignored, and the time is read in
     * the default zone. Failures give the current time.
     */
    public static Date simpleStrToDate(String simpleIosStr) {
        Date date;
        try {
            date = getsimpleStrFormat().parse(simpleIosStr);
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    private static SimpleDateFormat simpleIosDateFormat;

    private static SimpleDateFormat getsimpleStrFormat() {
        if (simpleIosDateFormat == null) {
            simpleIosDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        }
        return simpleIosDateFormat;
    }

    /**
     * An empty or null input gives an empty string. Otherwise the zone-less parse above feeds the
     * localized whole-time pattern.
     */
    public static String getIsoChinaTime(String isoStr) {
        if (!TextUtils.isEmpty(isoStr)) {
            Date date = simpleStrToDate(isoStr);
            return getChinaDateStr(date);
        }
        return "";
    }


    /**
     * 超过 120 秒时按分钟（及剩余秒数）显示，否则按秒显示
     */
    public static String getExperienceTime(int avainTime) {

        String strTime = "";
        // Above 120 seconds the text switches to minutes: 180 gives 3 minutes and 150 gives 2
        // minutes 30 seconds, while 120 stays as 120 seconds.
        if (avainTime > 60 * 2) {
            int nmiaohou = avainTime % 60;
            if (nmiaohou == 0) {
                strTime = AppContextUtil.getString(R.string.ele_lesson_cs_remain_time_minute, avainTime / 60);
            } else {
                strTime = AppContextUtil.getString(R.string.e_lesson_core_experience_min_second, avainTime / 60, nmiaohou);
            }

        } else {
            strTime = AppContextUtil.getString(R.string.ele_lesson_cs_remain_time_second, avainTime);
        }

        return strTime;
    }

    /**
     * Returns epoch milliseconds for a full ISO string with milliseconds and an offset. An empty
     * input or a ParseException gives 0.
     */
    public static long formatLong(String strTime) {
        if (TextUtils.isEmpty(strTime)) {
            return 0l;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"
                + ".SSSZ");
        try {
            Date dateTrue = simpleDateFormat.parse(strTime);
            return dateTrue.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0l;
    }

}
