package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told of the outcome of sending a message.
 */
public interface OnMessageSendListener extends ICommonCallback {

    void onSuccess(ISendMessage message, long msgId, long clientMsgId);

    void onFail(ISendMessage message);

    void onForbidden(ISendMessage message);
}
