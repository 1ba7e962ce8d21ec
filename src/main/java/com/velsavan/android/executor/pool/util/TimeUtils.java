/*
 * Formats a millisecond duration as mm:ss when it is under an hour and as hh:mm:ss otherwise,
 * capped at 99:59:59.
 */
package com.velsavan.android.executor.pool.util;

public class TimeUtils {
   public static String secToTime(long time) {
        long hour, minute, second;
        String timeStr;

        // Converts to whole seconds, truncating, so anything under 1000 ms gives "00:00".
        time = time / 1000;
        if (time <= 0) {
            return "00:00";
        }

        minute = time / 60;
        if (minute < 60) {
            second = time % 60;
            timeStr = unitFormat(minute) + ":" + unitFormat(second);
        } else {
            hour = minute / 60;
            if (hour > 99) {
                return "99:59:59";
            }
            minute = minute % 60;
            // Example: 3725000 ms is 3725 s, or 62 minutes, so hour is 1, minute 2 and second 5,
            // giving "01:02:05".
            second = time - hour * 3600 - minute * 60;
            timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; negative and larger values print unchanged.
     */
    public static String unitFormat(long i) {
        String retStr;
        if (i >= 0 && i < 10) {
            retStr = "0" + Long.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }
}
