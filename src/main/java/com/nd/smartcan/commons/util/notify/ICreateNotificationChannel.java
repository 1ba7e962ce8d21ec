package com.nd.smartcan.commons.util.notify;

import android.content.Context;

/**
 * 创建了通知渠道的对象, 渠道需要重建(如切换语言后)时被通知
 */
public interface ICreateNotificationChannel {

    void recreateNotificationChannel(Context context);

    String getChannelId();
}
