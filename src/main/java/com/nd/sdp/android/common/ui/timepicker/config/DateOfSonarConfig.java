/*
 * Wraps the default current, minimum and maximum calendars in plain WheelCalendar objects for a
 * date-only picker.
 */
package com.nd.sdp.android.common.ui.timepicker.config;

import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendar;

public class DateOfSonarConfig extends PickerConfig {
    public DateOfSonarConfig() {
        minWheelCalendar = new WheelCalendar(minCalendar);
        maxWheelCalendar = new WheelCalendar(maxCalendar);
        curWheelCalendar = new WheelCalendar(currentCalendar);
    }

}
