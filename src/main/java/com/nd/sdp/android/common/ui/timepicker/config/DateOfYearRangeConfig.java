/*
 * Creates time-aware wheel calendars. DateOfYearRangeBuilder's constructor then replaces the
 * bounds with a single year.
 */
package com.nd.sdp.android.common.ui.timepicker.config;

import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendarWithTime;

/**
 * 主要是将WheelCalendar类型更新为WheelCalendarWithTime类型
 */
public class DateOfYearRangeConfig extends PickerConfig {
    /**
     * These wheels wrap the default ten-year bounds until the builder calls setYear.
     */
    public DateOfYearRangeConfig() {
        minWheelCalendar = new WheelCalendarWithTime(minCalendar);
        maxWheelCalendar = new WheelCalendarWithTime(maxCalendar);
        curWheelCalendar = new WheelCalendarWithTime(currentCalendar);
    }

}
