/*
 * Names the six picker wheels, one per date or time field.
 */
package com.nd.sdp.android.common.timepicker2.config;

/**
 * 波轮枚举
 */

public enum WheelType {
    YEAR,
    MONTH,
    DAY,
    HOURS,
    MINS,
    SECOND;
}
