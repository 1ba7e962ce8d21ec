package com.nd.android.im.remind.sdk.domainModel.alarm;

/**
 * 一次提醒（某个提醒在某个时间的一次闹钟）
 */
public interface IAlarm {

    String getAlarmId();

    String getBusinessCode();

    String getTitle();

    /**
     * 提醒时间（毫秒）
     */
    long getRemindTime();
}
