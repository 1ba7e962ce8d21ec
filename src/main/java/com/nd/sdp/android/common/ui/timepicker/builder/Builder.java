/*
 * Builds a PickerConfig through chained setters and then passes it to a TimePickerDialog or
 * TimePickerDialogFragment. Each static factory pairs one builder subclass with one config
 * subclass, and that config's constructor has already set the default calendars. The setters write
 * straight into the shared mPickerConfig fields and return mInstance, which is typed as the
 * subclass, so a chain keeps the subclass's own setters. The build methods read whatever state the
 * setters have left.
 */
package com.nd.sdp.android.common.ui.timepicker.builder;

import android.content.Context;

import com.nd.sdp.android.common.ui.timepicker.config.DateAndTimeConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfHourMinuteConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfSonarConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfSonarLunarConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfYearMonthConfig;
import com.nd.sdp.android.common.ui.timepicker.config.DateOfYearRangeConfig;
import com.nd.sdp.android.common.ui.timepicker.config.PickerConfig;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialog;
import com.nd.sdp.android.common.ui.timepicker.view.TimePickerDialogFragment;

import java.util.Calendar;

/**
 * 时间选择器配置类
 *
 */
public class Builder<T extends Builder, R extends PickerConfig> {
    /**
     * Holds this cast to T, so the inherited setters return the concrete builder type; this is
     * correct only when T is the subclass itself.
     */
    private T mInstance;

    R mPickerConfig;

    Builder(R config) {
        mInstance = (T) this;
        mPickerConfig = config;
    }

    /**
     * Shares its builder class with withDateOfYearMonth; the two differ only in which config
     * subclass they create.
     */
    public static DateOfTimeRangeBuilder withDate() {
        return new DateOfTimeRangeBuilder(new DateOfSonarConfig());
    }

    public static DateUseTimeRangeBuilder withDateAndTime() {
        return new DateUseTimeRangeBuilder(new DateAndTimeConfig());
    }

    public static DateOfSonarLunarBuilder withDateOfSonarLunar() {
        return new DateOfSonarLunarBuilder(new DateOfSonarLunarConfig());
    }

    public static DateOfYearRangeBuilder withDateAndTimeByYear() {
        return new DateOfYearRangeBuilder(new DateOfYearRangeConfig());
    }

    public static DateOfTimeRangeBuilder withDateOfYearMonth() {
        return new DateOfTimeRangeBuilder(new DateOfYearMonthConfig());
    }

    public static DateOfHourMinuteBuilder withDateOfHourMinute() {
        return new DateOfHourMinuteBuilder(new DateOfHourMinuteConfig());
    }

    /**
     * Updates both the Calendar and curWheelCalendar so the wheels start on the same date. This
     * needs a config whose constructor created curWheelCalendar, which DateOfHourMinuteConfig does
     * not.
     */
    public T setCurrentDate(Calendar currentCalendar) {
        mPickerConfig.currentCalendar = currentCalendar;
        mPickerConfig.curWheelCalendar.setData(currentCalendar);
        return mInstance;
    }

    /**
     * 是否无限滑动
     */
    public T setUnlimited(boolean isUnlimited) {
        mPickerConfig.isUnlimited = isUnlimited;
        return mInstance;
    }

    /**
     * 设置分钟的间隔
     */
    public T setMinuteOffset(int minuteOffset) {
        mPickerConfig.minuteOffset = minuteOffset;
        return mInstance;
    }

    /**
     * Can be called after any number of setter calls and uses the config's state at that point.
     */
    public TimePickerDialogFragment buildDialogFragment() {
        return TimePickerDialogFragment.newInstance(mPickerConfig);
    }

    public TimePickerDialog buildDialog(Context context) {
        return TimePickerDialog.newInstance(context, mPickerConfig);
    }
}
