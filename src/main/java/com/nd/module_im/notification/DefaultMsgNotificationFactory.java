package com.nd.module_im.notification;

import com.nd.android.im.extend.interfaces.notification.IMsgNotification;
import com.nd.android.im.extend.interfaces.notification.IMsgNotificationFactory;
import com.nd.module_im.notification.impl.MsgNotification;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 默认创建未知类型的通知
 */
public class DefaultMsgNotificationFactory  implements IMsgNotificationFactory{

    /**
     * Fallback factory: it accepts every message and has the lowest priority, 0.
     */
    @Override
    public IMsgNotification get(ISDPMessage msg) {
        return new MsgNotification(msg);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isValid(ISDPMessage msg) {
        // Accepts any message, including null.
        return true;
    }
}
