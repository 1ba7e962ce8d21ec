/*
 * Date and time helpers for duration text, ISO-style timestamp parsing, day strings and
 * hour-minute conversion. The formatters are kept in static fields and created on first use, so
 * later calls reuse the same instance. Parsing failures are absorbed: each method returns a
 * fallback value instead of throwing.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Function:时间，日期工具类
 */
public class TimeUtil {

    public static final String HH_MM = "HH:mm";
    /**
     * ISOO8601 标准日期格式化类.
     */
    private static SimpleDateFormat isoDateFormat;
    /**
     * Lazily created "yyyy-MM-dd" formatter used by getDateStr; the field name matches the class
     * name but holds an instance.
     */
    private static SimpleDateFormat SimpleDateFormat;
    /**
     * Shared "HH:mm" formatter, created by whichever of getHmStr or getHmCalender runs first.
     */
    private static SimpleDateFormat isoHmFormat;

    /**
     * 格式化播放视频时长
     *
     * @param seconds seconds
     * @return
     */
    public static String formatRemainTime(int seconds) {
        // Negative input gives an empty string; zero gives "00:00:00".
        if (seconds < 0) {
            return "";
        }
        int s = seconds % 60;
        int m = (seconds / 60) % 60;
        // Hours are not wrapped, so 3725 gives "01:02:05" and 360000 gives "100:00:00".
        int h = seconds / 3600;
        StringBuffer buf = new StringBuffer();
        if (0 == h) {
            buf.append("00");
        } else {
            if (h < 10) buf.append("0");
            buf.append(String.valueOf(h));
        }
        buf.append(":");
        if (0 == m) {
            buf.append("00");
        } else {
            if (m < 10) buf.append("0");
            buf.append(String.valueOf(m));
        }
        buf.append(":");
        if (0 == s) {
            buf.append("00");
        } else {
            if (s < 10) buf.append("0");
            buf.append(String.valueOf(s));
        }
        return buf.toString();
    }

    /**
     * iso to date
     *
     * @param isoStr
     * @return
     */
    public static Date isoToDate(String isoStr) {
        Date mDate;
        try {
            // On a parse failure, including null input, the current time is returned instead, so
            // callers cannot tell bad input from "now".
            mDate = getIsoFormat().parse(isoStr);
        } catch (Exception e) {
            mDate = new Date();
        }
        return mDate;
    }

    /**
     * iso to time
     *
     * @param isoStr
     * @return
     */
    public static long isoToTime(String isoStr) {
        Date mDate;
        try {
            mDate = getIsoFormat().parse(isoStr);
        } catch (Exception e) {
            // Unlike isoToDate, a failed parse yields 0 rather than the current time.
            return 0;
        }
        return mDate.getTime();
    }

    public static String getTimeStamp() {
        return getDateStr(new Date());
    }

    public static String getDateStr(Date date) {
        if (null == SimpleDateFormat) {
            SimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        return SimpleDateFormat.format(date);
    }

    public static String getDateWholeStr(Date date){
        // A new formatter is built on each call, unlike the cached ones in this class.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return formatter.format(date);
    }

    public static String getHmStr(Calendar calendar) {
        if (calendar == null) return "";

        if (null == isoHmFormat) {
            isoHmFormat = new SimpleDateFormat(HH_MM);
        }
        return isoHmFormat.format(calendar.getTime());
    }

    public static Calendar getHmCalender(String time) {
        if (TextUtils.isEmpty(time)) return null;

        if (null == isoHmFormat) {
            isoHmFormat = new SimpleDateFormat(HH_MM);
        }
        // If parsing fails the calendar is returned unchanged, still holding the current time. On
        // success only hour and minute come from the input; the date part is the parser's default
        // day, not today.
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(isoHmFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    private static SimpleDateFormat getIsoFormat() {
        if (null == isoDateFormat) {
            // Expects millisecond precision and a numeric zone offset such as "+0800", matching
            // the Z pattern letter.
            isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        }
        return isoDateFormat;
    }

}
