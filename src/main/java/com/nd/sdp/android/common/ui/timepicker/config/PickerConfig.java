/*
 * Holds the picker's current date, its two bounds, the wheel data derived from them, and two
 * display options. The base constructor sets the calendars but leaves every wheel calendar null
 * for the subclasses to create.
 */
package com.nd.sdp.android.common.ui.timepicker.config;

import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendar;

import java.util.Calendar;

/**
 * 时间选择器配置基类
 *
 */
public class PickerConfig {

    /* 初始显示,最小,最大时间  */
    public Calendar currentCalendar, minCalendar, maxCalendar;

    // 滚轮用
    public WheelCalendar minWheelCalendar, maxWheelCalendar, curWheelCalendar;

    /**
     * Starts as false.
     */
    public boolean isUnlimited;
    /**
     * Starts at 1 and is changed through Builder.setMinuteOffset.
     */
    public int minuteOffset;

    public PickerConfig() {
        currentCalendar = Calendar.getInstance();

        // The bounds are clones, so changing one bound leaves currentCalendar unchanged. For
        // current year Y, the range runs from Y-10 to Y+10 on the same day and time.
        minCalendar = (Calendar) currentCalendar.clone();
        minCalendar.set(Calendar.YEAR, minCalendar.get(Calendar.YEAR) - 10);

        maxCalendar = (Calendar) currentCalendar.clone();
        maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 10);

        /* 是否无限月份循环 */
        isUnlimited = false;

        /* 分钟刻度 */
        minuteOffset = 1;
    }

}
