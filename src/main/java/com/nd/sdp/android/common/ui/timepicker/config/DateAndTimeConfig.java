/*
 * Wraps the default current, minimum and maximum calendars in WheelCalendarWithTime so the wheels
 * also carry time values.
 */
package com.nd.sdp.android.common.ui.timepicker.config;

import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendarWithTime;

/**
 * 主要是将WheelCalendar类型更新为WheelCalendarWithTime类型
 */
public class DateAndTimeConfig extends PickerConfig {
    /**
     * The PickerConfig constructor has already run, so the three calendars exist before they are
     * wrapped.
     */
    public DateAndTimeConfig() {
        minWheelCalendar = new WheelCalendarWithTime(minCalendar);
        maxWheelCalendar = new WheelCalendarWithTime(maxCalendar);
        curWheelCalendar = new WheelCalendarWithTime(currentCalendar);
    }
}
