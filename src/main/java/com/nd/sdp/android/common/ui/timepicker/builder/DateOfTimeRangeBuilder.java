/*
 * Sets the lower and upper date bounds for the picker created by withDate or withDateOfYearMonth.
 * Each setter stores the Calendar and then refreshes the matching wheel calendar, so the two stay
 * consistent.
 */
package com.nd.sdp.android.common.ui.timepicker.builder;

import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;

import java.util.Calendar;

/**
 * 时间选择器配置类
 *
 */
public class DateOfTimeRangeBuilder extends Builder<DateOfTimeRangeBuilder, PickerConfig> {

    DateOfTimeRangeBuilder(PickerConfig config) {
        super(config);
    }

    /**
     * The Calendar must be stored before setData reads it back from the config.
     */
    public DateOfTimeRangeBuilder setMaxCalendar(Calendar maxCalendar) {
        mPickerConfig.maxCalendar = maxCalendar;
        mPickerConfig.maxWheelCalendar.setData(mPickerConfig.maxCalendar);
        return this;
    }

    public DateOfTimeRangeBuilder setMinCalendar(Calendar minCalendar) {
        mPickerConfig.minCalendar = minCalendar;
        mPickerConfig.minWheelCalendar.setData(mPickerConfig.minCalendar);
        return this;
    }
}
