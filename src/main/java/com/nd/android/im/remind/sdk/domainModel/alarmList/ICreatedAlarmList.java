package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

import java.util.List;

/**
 * 自己创建的提醒产生的闹钟
 */
public interface ICreatedAlarmList {

    List<IAlarm> getAlarms();
}
