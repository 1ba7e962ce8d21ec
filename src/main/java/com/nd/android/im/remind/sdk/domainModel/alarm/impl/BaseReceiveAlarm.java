package com.nd.android.im.remind.sdk.domainModel.alarm.impl;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到的闹钟，带提醒的文本内容
 */
public class BaseReceiveAlarm extends BaseAlarm {

    protected final List<AlarmContentText> mContentText;

    public BaseReceiveAlarm(String alarmId, String businessCode, String title, long remindTime,
                            List<AlarmContentText> contentText) {
        super(alarmId, businessCode, title, remindTime);
        mContentText = contentText == null ? new ArrayList<AlarmContentText>() : contentText;
    }

    public List<AlarmContentText> getContentText() {
        return mContentText;
    }
}
