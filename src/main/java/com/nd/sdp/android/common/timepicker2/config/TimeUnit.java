package com.nd.sdp.android.common.timepicker2.config;

/**
 * 日期样式
 */
public enum TimeUnit {
    /**
     * 年月
     */
    YEAR_MONTH,
    /**
     * 年月日
     */
    YEAR_MONTH_DAY,
    /**
     * 月日
     */
    MONTH_DAY,
    /**
     * 年
     */
    YEAR,
    /**
     * 时分
     */
    HOURS_MINS,
    /**
     * 时分秒
     */
    HOURS_MINS_SECOND,
    /**
     * 分秒
     */
    MINS_SECOND,
    /**
     * 年月日时分
     */
    YEAR_MONTH_DAY_HOURS_MINS
}
