package com.nd.android.im.remind.sdk.domainModel;

import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarmList.ICreatedAlarmList;
import com.nd.android.im.remind.sdk.domainModel.alarmList.IReceivedAlarmList;

import rx.Observable;

/**
 * 一种提醒业务（以业务码区分），提供它的提醒界面和提醒列表
 */
public interface IAlarmBusiness {

    String getBusinessCode();

    String getBusinessName();

    int getBusinessIconResId();

    /**
     * 业务是否启用；未启用的业务不弹出提醒
     */
    boolean isEnable();

    /**
     * 提醒界面，为 null 时不弹出界面
     */
    IViewProvider getViewProvider();

    Observable<BaseAlarm> getAlarmFromServer(String alarmId);

    ICreatedAlarmList getCreatedAlarmList();

    IReceivedAlarmList getReceivedAlarmList();
}
