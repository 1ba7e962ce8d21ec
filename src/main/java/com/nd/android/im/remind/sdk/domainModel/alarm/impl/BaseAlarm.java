package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.domainModel.alarm.IAlarm;

/**
 * 闹钟的基本数据
 */
public class BaseAlarm implements IAlarm {

    protected final String mAlarmId;
    protected final String mBusinessCode;
    protected final String mTitle;
    protected long mRemindTime;

    public BaseAlarm(String alarmId, String businessCode, String title, long remindTime) {
        mAlarmId = alarmId;
        mBusinessCode = businessCode;
        mTitle = title;
        mRemindTime = remindTime;
    }

    @Override
    public String getAlarmId() {
        return mAlarmId;
    }

    @Override
    public String getBusinessCode() {
        return mBusinessCode;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public long getRemindTime() {
        return mRemindTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseAlarm && mAlarmId != null && mAlarmId.equals(((BaseAlarm) o).mAlarmId);
    }

    @Override
    public int hashCode() {
        return mAlarmId == null ? 0 : mAlarmId.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + mBusinessCode + ", " + mAlarmId + ", " + mRemindTime + "}";
    }
}
