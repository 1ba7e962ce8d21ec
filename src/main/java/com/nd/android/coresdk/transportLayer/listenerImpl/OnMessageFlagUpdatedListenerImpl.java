package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.imcore.callback.OnMessageFlagUpdatedListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * 消息标记更新回调实现类
 */
public class OnMessageFlagUpdatedListenerImpl implements OnMessageFlagUpdatedListener {

    /**
     * A failed update comes back with the message's current flag, so nothing changes then; a new
     * flag is stored by the conversation, which tells its observers.
     */
    @Override
    public void onMessageFlagUpdated(ISendMessage message, int flag, String reason) {
        if (!(message instanceof IMMessage)) {
            return;
        }
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .getConversation(message.getConversationId());
        if (!(conversation instanceof IMConversationImpl)) {
            return;
        }
        IMMessage castMessage = (IMMessage) message;
        int oldFlag = castMessage.getFlag();
        LogProxy.d("OnMessageFlagUpdatedListenerImpl", "onMessageFlagUpdated:" + oldFlag + "->" + flag + "," + reason);
        if (oldFlag == flag) {
            return;
        }
        ((IMConversationImpl) conversation).onMessageFlagUpdate(castMessage, flag, oldFlag);
    }
}
