package com.nd.sdp.android.common.timepicker2.config;

/**
 * TimePickerBuilder.build opens a DatePickerView for the four DATE_ types and a TimePickerView for
 * the others.
 */
public enum FunctionType {
	/**
	 * 单个时间点获取
	 */
	TIME_PICKER,
	/**
	 * 时间段获取
	 */
	TIMES_RANGE_PICKER,
	/**
	 * 单个日期获取
	 */
	DATE_PICKER,
	/**
	 * 日期段拾取器
	 */
	DATE_RANGE_PICKER,
	/**
	 * 日期+时间选择器
	 */
	DATE_AND_TIEM_PICKER,
	/**
	 * 不连续的多日期选择器
	 */
	DATE_MULTI_PICKER
}
