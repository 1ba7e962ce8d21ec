package com.nd.android.im.remind.sdk.domainModel.alarmList;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

import java.util.List;

/**
 * 收到的闹钟
 */
public interface IReceivedAlarmList {

    List<IAlarm> getAlarms();
}
