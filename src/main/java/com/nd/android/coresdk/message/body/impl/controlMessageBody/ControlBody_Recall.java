package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * A message was recalled by its sender: {"cmd":"RECALL_MESSAGE","conv_id":..,"msg_time":..}. The
 * local copy gets recall flag 2 and its conversation tells its observers.
 */
public class ControlBody_Recall extends ControlBody {
    private static final long serialVersionUID = 1L;

    public ControlBody_Recall() {
        mControlType = "RECALL_MESSAGE";
    }

    @Override
    public ProcessorResult processBusiness(IMMessage message) {
        String convId = optString("conv_id");
        if (convId.isEmpty()) {
            convId = message.getConversationId();
        }
        IMMessage target = MessageDbOperator.getMessageByTime(convId, optLong("msg_time"));
        if (target == null) {
            return ProcessorResult.FINISH;
        }
        target.setRecallFlag(2);
        IMConversationImpl conversation = (IMConversationImpl) Instance.get(ConversationManager.class).getConversation(convId);
        if (conversation != null) {
            conversation.onMessageRecalled(target);
        } else {
            MessageDbOperator.update(target, IMMessage.COLUMN_RECALL_FLAG);
        }
        return ProcessorResult.FINISH;
    }
}
