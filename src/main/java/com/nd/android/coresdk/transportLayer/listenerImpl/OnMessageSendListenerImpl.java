package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.imcore.callback.OnMessageSendListener;
import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

/**
 * 消息发送结果回调实现类
 */
public class OnMessageSendListenerImpl implements OnMessageSendListener {

    private static final String TAG = "OnMessageSendListener";

    /**
     * The core passes the server's send time first and the server message id second (see
     * NotifyServiceBinder.onConversationMessageSendSuccess): both are stored before the message is
     * marked sent (3).
     */
    @Override
    public void onSuccess(ISendMessage message, long msgId, long clientMsgId) {
        IMMessage castMessage = castMessage(message);
        if (castMessage == null) {
            return;
        }
        castMessage.setTime(msgId);
        castMessage.setMsgId(clientMsgId);
        notifyStatus(castMessage, 3);
    }

    //发送失败
    @Override
    public void onFail(ISendMessage message) {
        notifyStatus(castMessage(message), 2);
    }

    //被服务端拒绝（如被禁言）
    @Override
    public void onForbidden(ISendMessage message) {
        notifyStatus(castMessage(message), 4);
    }

    private static IMMessage castMessage(ISendMessage message) {
        if (!(message instanceof IMMessage)) {
            return null;
        }
        return (IMMessage) message;
    }

    /**
     * Messages whose conversation is not found are dropped with a log entry.
     */
    private static void notifyStatus(IMMessage message, int status) {
        if (message == null) {
            return;
        }
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .getConversation(message.getConversationId());
        if (!(conversation instanceof IMConversationImpl)) {
            TransportLogUtils.UploadLogW(TAG, "no conversation for message:" + message.getLocalMsgID());
            return;
        }
        IMSDKMessageUtils.setStatusAndNotify(status, message, (IMConversationImpl) conversation);
    }
}
