/*
 * Sets the starting time to midnight today and leaves the seconds and the range bounds unchanged.
 * It creates no wheel calendars.
 */
package com.nd.sdp.android.common.ui.timepicker.config;

import java.util.Calendar;

/**
 * 初始时间为当天零点
 */
public class DateOfHourMinuteConfig extends PickerConfig {
    public DateOfHourMinuteConfig() {
        currentCalendar = Calendar.getInstance();
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);
        currentCalendar.set(Calendar.MINUTE, 0);

        isUnlimited = false;
    }

}
