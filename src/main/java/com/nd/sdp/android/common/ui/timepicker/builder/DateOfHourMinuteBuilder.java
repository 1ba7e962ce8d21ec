/*
 * Builder for the hour-and-minute picker. It stores the current time without touching any wheel
 * calendar and rejects minute steps outside 1 to 59.
 */
package com.nd.sdp.android.common.ui.timepicker.builder;

import com.nd.sdp.android.common.ui.timepicker.config.DateOfHourMinuteConfig;

import java.util.Calendar;

/**
 * 时间选择器配置类
 *
 */
public class DateOfHourMinuteBuilder extends Builder<DateOfHourMinuteBuilder, DateOfHourMinuteConfig> {

    DateOfHourMinuteBuilder(DateOfHourMinuteConfig config) {
        super(config);
    }

    @Override
    public DateOfHourMinuteBuilder setCurrentDate(Calendar currentCalendar) {
        // Sets only the Calendar, because DateOfHourMinuteConfig never creates curWheelCalendar.
        mPickerConfig.currentCalendar = currentCalendar;
        return this;
    }

    @Override
    public DateOfHourMinuteBuilder setMinuteOffset(int minuteOffset) {
        // A step of 0 or 60 throws, while 15 is accepted.
        if (minuteOffset <= 0 || minuteOffset >= 60) {
            throw new IllegalArgumentException("Minute offset cannot be out of range of 1~59");
        }

        mPickerConfig.minuteOffset = minuteOffset;
        return this;
    }

}
