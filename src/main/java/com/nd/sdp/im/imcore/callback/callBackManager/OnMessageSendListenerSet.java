package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnMessageSendListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

public class OnMessageSendListenerSet extends BaseCallBackSet<OnMessageSendListener> {

    public void onSuccess(ISendMessage message, long msgId, long clientMsgId) {
        for (OnMessageSendListener listener : this) {
            listener.onSuccess(message, msgId, clientMsgId);
        }
    }

    public void onFail(ISendMessage message) {
        for (OnMessageSendListener listener : this) {
            listener.onFail(message);
        }
    }

    public void onForbidden(ISendMessage message) {
        for (OnMessageSendListener listener : this) {
            listener.onForbidden(message);
        }
    }
}
