package com.nd.android.im.extend.interfaces.notification;

import android.content.Context;

import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * The system notification of one received message.
 */
public interface IMsgNotification {

    /**
     * @return the notification's values (title, content, intent, notification_id, ...) once loaded
     */
    Observable<Map<String, Object>> getNotificationInfo(Context context);

    ISDPMessage getMessage();
}
