/*
 * Converts between epoch milliseconds and strings in an ISO-like pattern with milliseconds and a
 * numeric zone offset. Empty or unparsable text gives 0, and non-positive timestamps give "".
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Public and non-final, so changing it alters both conversions for every caller; Z expects
     * offsets like +0800.
     */
    public static String formatString = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * 将时间字符串转化为时间戳
     *
     * @param date 时间字符串
     * @return 时间戳
     */
    public static long getTimeByString(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0L;
        }
        // A new formatter is created per call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        long time = 0;
        try {
            Date d = format.parse(date);
            time = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 将时间戳转化为时间字符串
     *
     * @param time 时间戳
     * @return 时间字符串
     */
    public static String getTimeString(long time) {
        // Zero and negative timestamps both give "", so the epoch itself cannot be formatted.
        if (time <= 0L) {
            return "";
        }
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        return format.format(date);
    }
}
