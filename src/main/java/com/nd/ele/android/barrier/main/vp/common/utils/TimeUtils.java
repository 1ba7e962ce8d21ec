/*
 * Turns a count of seconds into a localised duration text built from the module's day, hour,
 * minute and second unit strings, starting at the largest unit that is not zero.
 */
package com.nd.ele.android.barrier.main.vp.common.utils;

import android.content.Context;

import com.nd.ele.android.barrier.main.R;

public class TimeUtils {

    /**
     * 格式化时间
     */
    public static String formatRemainTime(Context context, long seconds) {
        // Negative input gives an empty string; zero falls through to the seconds-only branch.
        if (seconds < 0) {
            return "";
        } else {
            // Example: 90061 seconds splits into 1 day (90061/86400), 1 hour (90061/3600 is 25,
            // and 25 % 24 is 1), 1 minute and 1 second. Hours wrap at 24 because days take the
            // rest.
            int s = (int) (seconds % 60);
            int m = (int) (seconds / 60 % 60);
            int h = (int) (seconds / 3600 % 24);
            int day = (int) (seconds / 86400);
            // Once a larger unit is shown, every smaller unit follows even when zero, so 3600
            // seconds reads as 1 hour 0 minutes 0 seconds.
            if (day > 0) {
                return day + context.getString(R.string.ele_bar_main_time_unit_day) + h + context.getString(R.string.ele_bar_main_time_unit_hour)
                        + m + context.getString(R.string.ele_bar_main_time_unit_min) + s + context.getString(R.string.ele_bar_main_time_unit_sec);
            } else if (h > 0) {
                return h + context.getString(R.string.ele_bar_main_time_unit_hour)
                    + m + context.getString(R.string.ele_bar_main_time_unit_min)
                    + s + context.getString(R.string.ele_bar_main_time_unit_sec);
            } else if (m > 0) {
                return m + context.getString(R.string.ele_bar_main_time_unit_min)
                        + s + context.getString(R.string.ele_bar_main_time_unit_sec);
            } else {
                return s + context.getString(R.string.ele_bar_main_time_unit_sec);
            }
        }
    }

}
