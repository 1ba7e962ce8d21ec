package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnMessageFlagUpdatedListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

public class OnMessageFlagUpdatedListenerSet extends BaseCallBackSet<OnMessageFlagUpdatedListener> {

    public void onMessageFlagUpdated(ISendMessage message, int flag, String reason) {
        for (OnMessageFlagUpdatedListener listener : this) {
            listener.onMessageFlagUpdated(message, flag, reason);
        }
    }
}
