/*
 * Turns a count of seconds into an hour string, with no decimals for whole hours and at most two
 * otherwise.
 */
package com.nd.hy.android.lesson.utils;

import java.text.DecimalFormat;

public class HourUtil {

    /**
     * 保留两位小数点
     *
     * @param d
     * @return
     */
    public static String doubleFormat(double d) {

        if ((int) d == d) {
            return String.valueOf((int) d);
        }
        return new DecimalFormat("#.##").format(d);
    }

    /**
     * 格式化秒
     *
     * @param second 秒
     * @return
     */
    public static String getHourStr(int second) {

        // For example, 5400 seconds gives 1.5 and 3600 gives 1.
        double hour = (double) second / 3600;

        return doubleFormat(hour);
    }


}
