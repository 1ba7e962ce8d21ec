/*
 * Wraps the default current, minimum and maximum calendars in WheelCalendar objects, in the same
 * way as DateOfSonarConfig.
 */
package com.nd.sdp.android.common.ui.timepicker.config;

import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendar;

public class DateOfYearMonthConfig extends PickerConfig {
    public DateOfYearMonthConfig() {
        minWheelCalendar = new WheelCalendar(minCalendar);
        maxWheelCalendar = new WheelCalendar(maxCalendar);
        curWheelCalendar = new WheelCalendar(currentCalendar);
    }

}
