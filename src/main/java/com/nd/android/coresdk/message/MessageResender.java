package com.nd.android.coresdk.message;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageComplete.MessageCompleteListener;
import com.nd.android.coresdk.message.pool.SendingMessagePool;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.util.List;

/**
 * Once the missed messages are in after a login, the user's own messages that never got through
 * (sending or failed, not in the sending pool) are sent again, oldest first, when their body
 * allows it; the others are marked failed.
 */
public class MessageResender implements MessageCompleteListener {
    private static final String TAG = "MessageResender";

    @Override
    public void onMessageCompleteFinish() {
        List<IMMessage> messages = MessageDbOperator.getAllUnSuccessMessage();
        SendingMessagePool sendingPool = Instance.get(SendingMessagePool.class);
        for (IMMessage message : messages) {
            if (!message.isFromSelf() || sendingPool.contains(message.getLocalMsgID())) {
                continue;
            }
            IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(message.getConversationId());
            if (conversation != null && message.isNeedAutoResend()) {
                TransportLogUtils.UploadLogI(TAG, "resend " + message.getDebugString());
                message.setResend();
                conversation.sendMessage(message);
            } else if (message.getStatus() == 1) {
                message.setStatus(2);
                MessageDbOperator.update(message, IMMessage.COLUMN_STATUS);
            }
        }
    }
}
