package com.nd.android.im.remind.sdk.domainModel.alarm;

import android.content.Context;

import rx.Observable;

/**
 * 收到的、正在提醒中的闹钟
 */
public interface IRecvRunningAlarm extends IAlarm {

    /**
     * 结束这次提醒
     */
    Observable<Boolean> finish();

    /**
     * 稍后再提醒
     *
     * @param seconds 多少秒后
     */
    Observable<Boolean> remindMeLater(Context context, int seconds);
}
