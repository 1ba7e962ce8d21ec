package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnMessageReceivedListener;
import com.nd.sdp.im.imcore.message.IReceivedMessage;
import java.util.List;

public class OnMessageReceivedListenerSet extends BaseCallBackSet<OnMessageReceivedListener> {

    public void onOnlineMessageReceived(IReceivedMessage message) {
        for (OnMessageReceivedListener listener : this) {
            listener.onOnlineMessageReceived(message);
        }
    }

    public void onOfflineMessagesReceived(List<IReceivedMessage> messages, long maxInboxId) {
        for (OnMessageReceivedListener listener : this) {
            listener.onOfflineMessagesReceived(messages, maxInboxId);
        }
    }

    public void onQueryMessagesReceived(List<IReceivedMessage> messages, String conversationId) {
        for (OnMessageReceivedListener listener : this) {
            listener.onQueryMessagesReceived(messages, conversationId);
        }
    }

    public void onCompleteMessagesReceived(List<IReceivedMessage> messages) {
        for (OnMessageReceivedListener listener : this) {
            listener.onCompleteMessagesReceived(messages);
        }
    }

    public void onBigConvOnlineMessageReceived(String convId, int bizType, List<IReceivedMessage> messages) {
        for (OnMessageReceivedListener listener : this) {
            listener.onBigConvOnlineMessageReceived(convId, bizType, messages);
        }
    }

    public void onBigConvOfflineMessagesReceived(String convId, int bizType, List<IReceivedMessage> messages, long offlineReadBound) {
        for (OnMessageReceivedListener listener : this) {
            listener.onBigConvOfflineMessagesReceived(convId, bizType, messages, offlineReadBound);
        }
    }
}
