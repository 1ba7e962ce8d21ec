/*
 * Converts between ISO 8601 strings, Date, Calendar, millisecond values and display strings. Every
 * ISO parse goes through one lazily created SimpleDateFormat with the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSSZ, which needs milliseconds and a numeric offset such as +0000. Output
 * is in the device's default time zone. Parse failures are swallowed: the string methods that
 * parse return an empty string, formatLong returns 0, isoToDate returns the current time and
 * isoToCalendar returns null.
 */
package com.nd.ele.android.exp.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具
 *
 */ 
public class TimeUtils {
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static final String sdfYMDHMS = "yyyy-MM-dd HH:mm:ss";
    /**
     * yyyy-MM-dd
     */
    public static final String sdfYMD = "yyyy-MM-dd";
    /**
     * yyyy-MM-dd HH:mm
     */
    public static final String sdfYMDHM = "yyyy-MM-dd HH:mm";
    /**
     * MM-dd HH:mm
     */
    public static final String sdfMDHM = "MM-dd HH:mm";
    /**
     * HH:mm
     */
    public static final String sdfHM = "HH:mm";
    /**
     * Cached ISO parser shared by every parsing method; created on first use by getIsoFormat.
     */
    private static SimpleDateFormat simpleDateFormat;
    private static SimpleDateFormat timeStrFormat;

    /**
     * 根据指定的日期格式，返回日期Sting
     *
     * @param date        指定的日期
     * @param format 指定的日期格式
     * @return 日期的String
     */
    public static String dateToString(Date date, String format) {
        // A null date yields an empty string; otherwise a new formatter is built on each call from
        // the given pattern.
        if (date != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        }
        return "";
    }

    /**
     * 根据iso 8601 如 yyyy-MM-dd'T'HH:mm:ss 的时间格式，返回hh:mm的String
     *
     * @param iso8601 全球统一的时间表示方法
     * @return 时间字符
     */
    public static String dateToHhmmString(String iso8601) {
        // Any failure, including null or malformed input, is caught and becomes an empty string;
        // the sibling dateTo methods below follow the same pattern.
        try {
            Date date = getIsoFormat().parse(iso8601);
            SimpleDateFormat sdf = new SimpleDateFormat(sdfHM);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String dateToYMDString(String iso8601) {
        try {
            Date date = getIsoFormat().parse(iso8601);
            SimpleDateFormat sdf = new SimpleDateFormat(sdfYMD);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String dateToYMDhhmmString(String iso8601) {
        try {
            Date date = getIsoFormat().parse(iso8601);
            SimpleDateFormat sdf = new SimpleDateFormat(sdfYMDHM);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String dateToYMDhhmmssString(String iso8601) {
        try {
            Date date = getIsoFormat().parse(iso8601);
            SimpleDateFormat sdf = new SimpleDateFormat(sdfYMDHMS);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String dateToMDhhmmString(String iso8601) {
        try {
            Date date = getIsoFormat().parse(iso8601);
            SimpleDateFormat sdf = new SimpleDateFormat(sdfMDHM);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 转化为倒计时，时间格式，  00 : 00 : 00
     *
     * @param ss 秒数
     */
    public static String formatCompetitionTime(long ss) {
        // Splits a second count into parts: 3725 seconds gives 1 hour, 2 minutes and 5 seconds,
        // shown as "01 : 02 : 05". hour is not reduced modulo 24, but it is only used when day is
        // 0, so it stays below 24.
        int second = (int) (ss % 60);
        int minute = (int) (ss / 60 % 60);
        int hour = (int) (ss / 3600);
        int day = (int) (ss / 3600 / 24);

        // From one full day on, only the day count is returned: 90000 seconds gives "1".
        if (day > 0) {
            return String.valueOf(day);
        }

        return String.format("%02d : %02d : %02d", hour, minute, second);
    }

    /**
     * 根据全球统一的时间表示方法（ISO 8601）转成date，再转为时间
     *
     * @param iso8601 如 2013-05-08T02:49:08.000+0000
     * @return 返回时间
     */
    public static Date isoToDate(String iso8601) {

        // Starts as the current time, so an unparseable or null input returns now instead of null.
        Date dateObj = new Date();
        try {
            dateObj = getIsoFormat().parse(iso8601);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateObj;

    }

    /**
     * 根据全球统一的时间表示方法（ISO 8601）转成date，再转为毫秒
     *
     * @param iso8601 如 2013-05-08T02:49:08.000+0000
     * @return 返回毫秒
     */
    public static long formatLong(String iso8601) {

        // Empty or null input and parse failures both map to 0, which isoToCalendar treats as no
        // date.
        if (TextUtils.isEmpty(iso8601)) {
            return 0;
        }

        try {
            return getIsoFormat().parse(iso8601).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * 根据传入的毫秒时间序列，转为date，并截取时间起始点到分钟
     *
     * @param time 毫秒
     * @return yyyy-MM-dd HH:mm;
     */
    public static String isoToDateString(long time) {
        try {
            Date date = new Date(time);
            SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdfYMDHM.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据传入的时间序列，截取时间起始点到分钟
     *
     * @param iso8601 iso 8601格式的日期
     * @return yyyy-MM-dd HH:mm;
     */
    public static String isoToDateString(String iso8601) {
        try {
            Date date = getIsoFormat().parse(iso8601);
            SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return sdfYMDHM.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Creates the shared ISO formatter once; later calls reuse that instance, which keeps the
     * default time zone in force when it was built.
     */
    private static SimpleDateFormat getIsoFormat() {
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return simpleDateFormat;
    }

    /**
     * 根据传入的毫秒数，格式化返回日期
     */
    public static String getTimeStr(long timeStamp) {
        // Built once and reused by later calls, with a literal space between date and time.
        if (timeStrFormat == null) {
            timeStrFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        }
        return timeStrFormat.format(new Date(timeStamp));
    }

    /**
     * 根据传入的iso8601格式的日期，获取对应的Calendar对象。如果日期有问题，则返回null
     * @param iso8601  iso 8601格式的日期 yyyy-MM-dd'T'HH:mm:ss.SSSZ
     * @return Calendar对象
     */
    public static Calendar isoToCalendar(String iso8601) {
        // Because 0 is formatLong's failure value, an empty or unparseable string returns null,
        // and so does one naming the epoch instant itself.
        long currentTime = formatLong(iso8601);
        if (currentTime != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            return calendar;
        }
        return null;
    }

    /**
     * 根据传入的Date，获取iso8601格式的日期
     * @param date 日期
     * @return iso8601格式的日期
     */
    public static String toISO8601(Date date) {
        // Uses the same pattern as the ISO parser, so its output can be read back by isoToDate or
        // formatLong.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        return dateFormat.format(date);
    }

    private static SimpleDateFormat chinaDateFormat;

    public static String getIsoChinaTime(String time) {
        // Empty input gives an empty string. Otherwise the date goes through isoToDate, so an
        // unparseable value is shown as the current time.
        return TextUtils.isEmpty(time) ? "" : getChinaDateStr(isoToDate(time));
    }

    public static String getChinaDateStr(Date d) {
        // Formatter created on first use and shared by later calls.
        if (chinaDateFormat == null) {
            chinaDateFormat = new SimpleDateFormat("yyyy/MM/dd/ HH:mm");
        }
        return chinaDateFormat.format(d);
    }


}
