package com.nd.sdp.android.common.ui.calendar2.base;

/**
 * 日历视图排布格子时需要的数据
 */
public interface IModel {

    /**
     * @return 一周的第一天（Calendar.SUNDAY ~ Calendar.SATURDAY）
     */
    int getWeekDayStart();
}
