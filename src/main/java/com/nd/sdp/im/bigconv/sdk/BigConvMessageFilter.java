/*
 * Message filter that, in conversations of type 6, rejects only messages sent by the current user
 * with origin 1 and platform type 3; every other message is valid.
 */
package com.nd.sdp.im.bigconv.sdk;

import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;

/**
 * 大会话消息过滤器
 */
public class BigConvMessageFilter implements IMessageFilter {

    @Override
    public boolean isValid(IMMessage msg) {
        if (msg.getConversationType() != 6) {//不是大型会话
            return true;
        }
        if (msg.isFromSelf()) {
            //自己发送的普通来源消息，平台类型为3时视为无效
            if (msg.getMessageOrigin() != 1) {
                return true;
            }
            return msg.getPlatformType() != 3;
        } else {
            //接收到的消息
            return true;
        }
    }
}
