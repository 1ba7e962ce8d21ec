/*
 * Limits the picker to a single year, running from its first minute to its last. The constructor
 * applies the config's current year, and setYear moves both bounds to another year. The current
 * date is left as it is.
 */
package com.nd.sdp.android.common.ui.timepicker.builder;

import com.nd.sdp.android.common.ui.timepicker.config.DateOfYearRangeConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DefaultConfig;
import com.nd.sdp.android.common.ui.timepicker.util.DateAndTimeUtil;

import java.util.Calendar;

/**
 * 时间选择器配置类
 *
 */
public class DateOfYearRangeBuilder extends Builder<DateOfYearRangeBuilder, DateOfYearRangeConfig> {
    DateOfYearRangeBuilder(DateOfYearRangeConfig config) {
        super(config);
        // The bounds are set here so a builder that never calls setYear still has a full-year
        // range.
        setYear(mPickerConfig.currentCalendar.get(Calendar.YEAR));
    }

    public DateOfYearRangeBuilder setYear(int year) {
        // For a year Y, the bounds become month 1, day 1, 00:00 and month 12, day 31, 23:59 of Y.
        // The bounds are replaced first so the wheel refresh reads the new year.
        updateMinMaxCalendar(year);
        mPickerConfig.maxWheelCalendar.setData(mPickerConfig.maxCalendar);
        mPickerConfig.minWheelCalendar.setData(mPickerConfig.minCalendar);
        return this;
    }

    /**
     * Creates new Calendar objects rather than changing the old ones, so any Calendar a caller
     * passed in earlier is left unchanged.
     */
    private void updateMinMaxCalendar(int year) {
        // 设置年单位的时分秒为最小和最大
        mPickerConfig.minCalendar = DateAndTimeUtil.initCalendar(year,
                DefaultConfig.DEFAULT_MIN_MONTH,
                DefaultConfig.DEFAULT_MIN_DAY,
                DefaultConfig.DEFAULT_MIN_HOUR,
                DefaultConfig.DEFAULT_MIN_MINUTE);

        mPickerConfig.maxCalendar = DateAndTimeUtil.initCalendar(year,
                DefaultConfig.DEFAULT_MAX_MONTH,
                DefaultConfig.DEFAULT_MAX_THIRTY_ONE_DAY,
                DefaultConfig.DEFAULT_MAX_HOUR,
                DefaultConfig.DEFAULT_MAX_MINUTE);
    }
}
