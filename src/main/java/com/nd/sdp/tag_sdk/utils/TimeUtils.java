/*
 * Converts between epoch milliseconds and the server's time text, which has millisecond precision
 * and a numeric zone offset. Parsing maps empty or malformed input to 0, and formatting maps
 * negative times to a fixed far-future string.
 */
package com.nd.sdp.tag_sdk.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * Value sent in place of a real time when the time is negative.
     */
    public static final String MAX_DEAD_TIME = "2222-01-01T00:00:00.000+0800";

    public static long getTimeByServerString(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }
        // A new SimpleDateFormat is made on every call because instances are not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.getDefault());
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    public static String getServerTimeString(long time) {
        // Any negative value, not just -1, is sent as MAX_DEAD_TIME.
        if (time <= -1) {
            return MAX_DEAD_TIME;
        }
        // The output uses the device's default time zone for the offset and Locale.US so the
        // digits stay ASCII.
        SimpleDateFormat format = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        return format.format(new Date(time));
    }
}
