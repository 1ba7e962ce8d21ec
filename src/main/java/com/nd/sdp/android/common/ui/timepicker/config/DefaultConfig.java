/*
 * Holds the fixed limits for months, days, hours and minutes that the builders use for bounds,
 * plus a display format.
 */
package com.nd.sdp.android.common.ui.timepicker.config;

public class DefaultConfig {
    /* 时间上下限的默认值 */
    public static final int DEFAULT_MIN_MONTH = 1;
    public static final int DEFAULT_MAX_MONTH = 12;
    /**
     * This is one more than DEFAULT_MAX_MONTH and is used for lunar leap-month years.
     */
    public static final int DEFAULT_MAX_LUNAR_LEAP_MONTH = 13;
    public static final int DEFAULT_MAX_THIRTY_ONE_DAY = 31;
    public static final int DEFAULT_MIN_DAY = 1;
    public static final int DEFAULT_MIN_HOUR = 0;
    public static final int DEFAULT_MAX_HOUR = 23;
    public static final int DEFAULT_MIN_MINUTE = 0;
    public static final int DEFAULT_MAX_MINUTE = 59;

    /**
     * Pads numbers to two digits, so 5 becomes "05" and 12 stays "12".
     */
    public static final String FORMAT = "%02d";
}
