/*
 * Keeps solar and lunar views of the current date and of both bounds in step. Each setter stores
 * the Calendar, refreshes the solar wheel data, converts the stored value into a new
 * ChineseCalendar, and refreshes the lunar wheel data from that conversion.
 */
package com.nd.sdp.android.common.ui.timepicker.builder;

import com.nd.sdp.android.common.ui.timepicker.config.DateOfSonarLunarConfig;
import com.nd.sdp.android.common.ui.timepicker.data.ChineseCalendar;

import java.util.Calendar;

/**
 * 时间选择器配置类
 *
 */
public class DateOfSonarLunarBuilder extends Builder<DateOfSonarLunarBuilder, DateOfSonarLunarConfig> {
    DateOfSonarLunarBuilder(DateOfSonarLunarConfig config) {
        super(config);
    }

    @Override
    public DateOfSonarLunarBuilder setCurrentDate(Calendar calendar) {
        // The super call runs first so that currentCalendar already holds the new date when it is
        // converted to lunar.
        super.setCurrentDate(calendar);
        mPickerConfig.curCNCalendar = new ChineseCalendar(mPickerConfig.currentCalendar);
        mPickerConfig.curCNWheelCalendar.setData(mPickerConfig.curCNCalendar);
        return this;
    }

    public DateOfSonarLunarBuilder setMaxCalendar(Calendar maxCalendar) {
        mPickerConfig.maxCalendar = maxCalendar;
        mPickerConfig.maxWheelCalendar.setData(mPickerConfig.maxCalendar);

        // The lunar bound is derived from the maxCalendar just stored, so these lines must follow
        // the solar assignment.
        mPickerConfig.maxCNCalendar = new ChineseCalendar(mPickerConfig.maxCalendar);
        mPickerConfig.maxCNWheelCalendar.setData(mPickerConfig.maxCNCalendar);
        return this;
    }

    public DateOfSonarLunarBuilder setMinCalendar(Calendar minCalendar) {
        mPickerConfig.minCalendar = minCalendar;
        mPickerConfig.minWheelCalendar.setData(mPickerConfig.minCalendar);

        // Same order as setMaxCalendar: the solar value is stored first and the lunar value is
        // derived from it.
        mPickerConfig.minCNCalendar = new ChineseCalendar(mPickerConfig.minCalendar);
        mPickerConfig.minCNWheelCalendar.setData(mPickerConfig.minCNCalendar);
        return this;
    }
}
