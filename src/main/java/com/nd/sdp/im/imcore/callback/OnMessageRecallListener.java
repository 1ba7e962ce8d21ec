package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told of the server's answer to a recall: the recall time, or an error code on failure.
 */
public interface OnMessageRecallListener extends ICommonCallback {

    void onResponse(ISendMessage message, String result);
}
