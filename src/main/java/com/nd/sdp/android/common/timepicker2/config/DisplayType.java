package com.nd.sdp.android.common.timepicker2.config;

/**
 * 显示的样式
 *部分样式，会因为步长与时间维度的跨度的不同，导致一些时间无法选择为正确的值
 */
public enum  DisplayType {
	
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
     * 年月日，获取Calendar
     */
    YEAR_MONTH_DAY_OF_TIME,
    /**
     * 年月日时分，获取Calendar
     */
    YEAR_MONTH_DAY_HOUR_MIN_OF_TIME,
    /**
     * 年月日时分,日历样式
     */
    YEAR_MONTH_DAY_HOUR_MIN,
    /**
     * 年月日时分秒,日历样式
     */
    YEAR_MONTH_DAY_HOUR_MIN_SECOND
}
