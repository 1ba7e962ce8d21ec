package com.nd.android.coresdk.message.impl.filter;

import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessageFilter;

/**
 * A message that arrives already recalled (recall flag 2 or 5) is only kept when the user has a
 * local copy to mark as recalled; otherwise there is nothing to show.
 */
public class RecallMessageFilter implements IMessageFilter {

    @Override
    public boolean isValid(IMMessage message) {
        int recallFlag = message.getRecallFlag();
        if (recallFlag != 2 && recallFlag != 5) {
            return true;
        }
        return MessageDbOperator.getMessageByMsgId(message.getConversationId(), message.getMsgId()) != null;
    }
}
