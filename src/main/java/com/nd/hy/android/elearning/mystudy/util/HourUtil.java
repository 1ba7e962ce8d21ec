/*
 * Formats minute values for display. Small values are shown as minutes, and values above 10000 are
 * split into hours and minutes.
 */
package com.nd.hy.android.elearning.mystudy.util;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.R;

import java.text.DecimalFormat;

/**
 * 分钟换算工具类
 */

public class HourUtil {
    public static String doubleFormat(double value) {
        int intData = (int) value;
        if (intData == value) {
            return String.valueOf(intData);
        } else {
            DecimalFormat df2 = new DecimalFormat("#.##");
            return df2.format(value);
        }
    }

    public static String doubleTimeFormat(Context context, double value) {
        // Example: 12345.6 takes the else branch. The int cast gives 12345 minutes, 12345.6 / 60
        // gives 205 hours, and 12345 % 60 leaves 45 minutes.
        if (value <= 10000) {
            return context.getString(R.string.ele_mystudy_rank_minutes, doubleFormat(value));
        } else {
            int minutes = (int) value;
            int hour = (int) (value / 60);
            minutes = minutes % 60;
            return context.getString(R.string.ele_mystudy_rank_hour_minutes, hour, minutes);
        }
    }

}
