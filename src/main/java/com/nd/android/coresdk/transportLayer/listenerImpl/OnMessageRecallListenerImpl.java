package com.nd.android.coresdk.transportLayer.listenerImpl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.callback.OnMessageRecallListener;
import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * 消息撤回结果回调实现类
 */
public class OnMessageRecallListenerImpl implements OnMessageRecallListener {

    /**
     * The result is the recall time (digits) when the server recalled the message (flag 2), an
     * error code such as "IMCORE/DISP_RECALL_MSG_FAILED" otherwise (flag 3).
     */
    @Override
    public void onResponse(ISendMessage message, String result) {
        if (!(message instanceof IMMessage)) {
            return;
        }
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .getConversation(message.getConversationId());
        if (!(conversation instanceof IMConversationImpl)) {
            return;
        }
        IMMessage castMessage = (IMMessage) message;
        boolean success = !TextUtils.isEmpty(result) && TextUtils.isDigitsOnly(result);
        castMessage.setRecallFlag(success ? 2 : 3);
        ((IMConversationImpl) conversation).onMessageRecalled(castMessage);
    }
}
