package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * The other side has burnt a burn-after-reading message: {"cmd":"BURN_AFTER_READ","conv_id":..,
 * "msg_time":..}; the local copy is deleted too.
 */
public class ControlBody_Burn extends ControlBody {
    private static final long serialVersionUID = 1L;

    public ControlBody_Burn() {
        mControlType = "BURN_AFTER_READ";
    }

    @Override
    public ProcessorResult processBusiness(IMMessage message) {
        String convId = optString("conv_id");
        if (convId.isEmpty()) {
            convId = message.getConversationId();
        }
        IMMessage target = MessageDbOperator.getMessageByTime(convId, optLong("msg_time"));
        if (target != null) {
            IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(convId);
            if (conversation != null) {
                conversation.deleteMessage(target);
            } else {
                MessageDbOperator.deleteMessage(target);
            }
        }
        return ProcessorResult.FINISH;
    }
}
