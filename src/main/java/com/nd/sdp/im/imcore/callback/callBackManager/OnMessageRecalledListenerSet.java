package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnMessageRecallListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

public class OnMessageRecalledListenerSet extends BaseCallBackSet<OnMessageRecallListener> {

    public void onResponse(ISendMessage message, String result) {
        for (OnMessageRecallListener listener : this) {
            listener.onResponse(message, result);
        }
    }
}
