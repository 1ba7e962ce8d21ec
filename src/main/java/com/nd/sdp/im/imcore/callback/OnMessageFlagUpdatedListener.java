package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * Told when the server has (or has not) updated a message's flag.
 */
public interface OnMessageFlagUpdatedListener extends ICommonCallback {

    void onMessageFlagUpdated(ISendMessage message, int flag, String reason);
}
