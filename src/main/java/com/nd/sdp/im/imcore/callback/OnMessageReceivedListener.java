package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.IReceivedMessage;
import java.util.List;

/**
 * Told of messages arriving: pushed online, pulled from the inbox after a login, queried from a conversation's history, or completing a gap; the bigConv calls are for large-group conversations.
 */
public interface OnMessageReceivedListener extends ICommonCallback {

    void onOnlineMessageReceived(IReceivedMessage message);

    void onOfflineMessagesReceived(List<IReceivedMessage> messages, long maxInboxId);

    void onQueryMessagesReceived(List<IReceivedMessage> messages, String conversationId);

    void onCompleteMessagesReceived(List<IReceivedMessage> messages);

    void onBigConvOnlineMessageReceived(String convId, int bizType, List<IReceivedMessage> messages);

    void onBigConvOfflineMessagesReceived(String convId, int bizType, List<IReceivedMessage> messages, long offlineReadBound);
}
