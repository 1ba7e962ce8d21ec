package com.nd.module_im.notification;

import com.nd.android.im.extend.interfaces.notification.IMsgNotification;
import com.nd.android.im.extend.interfaces.notification.IMsgNotificationFactory;
import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.notification.impl.BurnGroupMsgNotification;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 创建阅后即焚群消息的通知
 */
public class BurnGroupMsgNotificationFactory implements IMsgNotificationFactory {
    /**
     * Priority 1 ranks this factory above the default factory, whose priority is 0.
     */
    @Override
    public IMsgNotification get(ISDPMessage msg) {
        return new BurnGroupMsgNotification(msg);
    }

    @Override
    public boolean isValid(ISDPMessage msg) {
        if (msg == null) {
            // A null message is never accepted, so the group check below always gets a non-null
            // message.
            return false;
        }
        return GroupUtil.isBurnMsgGroupMsg(msg);
    }

    @Override
    public int getPriority() {
        return 1;
    }

}
