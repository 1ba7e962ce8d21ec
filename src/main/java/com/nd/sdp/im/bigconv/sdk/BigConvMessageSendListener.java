/*
 * Receives send outcomes for big-conversation messages, but the success, failure and forbidden
 * callbacks are all empty, so no send result is acted on here.
 */
package com.nd.sdp.im.bigconv.sdk;

import com.nd.sdp.im.imcore.callback.OnMessageSendListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * BigConv消息发送监听
 */
public class BigConvMessageSendListener implements OnMessageSendListener {

    @Override
    public void onSuccess(ISendMessage msg, long msgId, long clientMsgId) {
    }

    @Override
    public void onFail(ISendMessage msg) {
    }

    @Override
    public void onForbidden(ISendMessage msg) {
    }
}
