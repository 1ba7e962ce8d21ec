/*
 * Holds constant defaults for the pickers; BasePickerConfig takes TIME_UNIT from here as its
 * initial time layout.
 */
package com.nd.sdp.android.common.timepicker2.config;

public class DefaultConfig {

	/**
	 * TimePickerConfig sets its own isLoop default to true instead of reading this constant.
	 */
	public static final boolean LOOP=true;
	
	
	public static final int MIN_HOUR=0;
	public static final int MIN_MINUTE=0;
	public static final int MIN_SECOND=0;
	
	public static final int MAX_HOUR=24;
	public static final int MAX_MINUTE=60;
	public static final int MAX_SECOND=60;

	public static final int START_YEAR=1901;//最小允许日期值
	public static final int END_YEAR=2099;//最大允许日期值
	
	public static final int START_MONTH=1;
	public static final int START_DAY=1;
	public static final int END_MONTH=12;
	public static final int END_DAY=30;
	public static final TimeUnit TIME_UNIT=TimeUnit.HOURS_MINS;
}
