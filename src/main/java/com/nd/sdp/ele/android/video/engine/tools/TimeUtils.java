/*
 * Formats a millisecond duration as clock text or as a short unit text, dropping the hour part
 * when it is zero.
 */
package com.nd.sdp.ele.android.video.engine.tools;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * 播放时间相关的工具方法
     */
    public static String millisToString(long millis, boolean text) {

        boolean negative = millis < 0;
        millis = java.lang.Math.abs(millis);
        // Example: 3,725,000 ms becomes 3725 s, giving sec 5, min 2 and hours 1, so clock mode
        // gives "1:02:05".
        millis /= 1000;

        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        int hours = (int) millis;

        String time;
        // Locale.US with pattern "00" pads to two ASCII digits whatever the device locale.
        DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        format.applyPattern("00");
        if (text) {
            // After the divisions, millis holds whole hours, so this tests hours > 0; text mode
            // keeps only the two largest units, e.g. 65,000 ms gives "1min" and drops the seconds.
            if (millis > 0) {
                // Negative input gains a leading "-": -5000 ms gives "-0:05", or "-5s" in
                // text mode.
                time = (negative ? "-" : "") + hours + "h" + format.format(min) + "min";
            } else if (min > 0) {
                time = (negative ? "-" : "") + min + "min";
            } else {
                time = (negative ? "-" : "") + sec + "s";
            }
        } else {
            if (millis > 0) {
                time = (negative ? "-" : "") + hours + ":" + format.format(min) + ":" + format.format(sec);
            } else {
                time = (negative ? "-" : "") + min + ":" + format.format(sec);
            }
        }
        return time;
    }

}
