/*
 * Adds lunar counterparts to the solar calendars. For each of the current date and the two bounds,
 * it builds a ChineseCalendar and then a lunar wheel calendar from it.
 */
package com.nd.sdp.android.common.ui.timepicker.config;

import com.nd.sdp.android.common.ui.timepicker.data.ChineseCalendar;
import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendar;
import com.nd.sdp.android.common.ui.timepicker.data.WheelCalendarOfLunar;

/**
 * 主要是将WheelCalendar类型更新为ChineseCalendar类型
 */
public class DateOfSonarLunarConfig extends PickerConfig {

    /* 初始中国阴历时间 */
    public ChineseCalendar minCNCalendar, maxCNCalendar, curCNCalendar;

    // 滚轮用
    public WheelCalendarOfLunar minCNWheelCalendar, maxCNWheelCalendar, curCNWheelCalendar;

    public DateOfSonarLunarConfig() {
        minWheelCalendar = new WheelCalendar(minCalendar);
        maxWheelCalendar = new WheelCalendar(maxCalendar);
        curWheelCalendar = new WheelCalendar(currentCalendar);

        // Converts the calendars that PickerConfig's constructor set, so the lunar defaults match
        // the solar ten-year range.
        minCNCalendar = new ChineseCalendar(minCalendar);
        maxCNCalendar = new ChineseCalendar(maxCalendar);
        curCNCalendar = new ChineseCalendar(currentCalendar);

        // Must run after the ChineseCalendar conversions above, because each wheel is built from
        // one of them.
        minCNWheelCalendar = new WheelCalendarOfLunar(minCNCalendar);
        maxCNWheelCalendar = new WheelCalendarOfLunar(maxCNCalendar);
        curCNWheelCalendar = new WheelCalendarOfLunar(curCNCalendar);
    }
}
