/*
 * Converts between epoch milliseconds and text in a fixed pattern with milliseconds and a numeric
 * zone offset. Zero and the empty string stand for a missing value in each direction.
 */
package com.nd.android.im.filecollection.sdk.imcommon.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <pre>
 * 时间格式化
 * </pre>
 *
 */
public class TimeUtils {

    /**
     * Public and not final, so reassigning it changes how both methods parse and format.
     */
    public static String formatString = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * 根据UTC时间转时间戳
     * @return
     */
    public static long getTimeByString (String utcTime) {
        long time = 0;
        if (TextUtils.isEmpty(utcTime)) {
            return time;
        }
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        try {
            time = format.parse(utcTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * 时间戳转UTC时间
     * @return
     */
    public static String getTimeString (long timeLong) {
        // Zero and negative timestamps give an empty string. Other values are formatted in the
        // device's default time zone.
        if (timeLong <= 0) {
            return "";
        }
        Date date = new Date(timeLong);
        SimpleDateFormat format = new SimpleDateFormat(formatString, Locale.getDefault());
        return  format.format(date);
    }

}
