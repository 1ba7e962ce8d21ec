/*
 * Database action that saves a conversation, first recomputing its unread count from the message
 * table when asked. Actions on equal conversations are equal, and combining them keeps the reset
 * request if either one asked for it, so one execute covers both.
 */
package com.nd.android.coresdk.dbAction.impl;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.db.MessageDbOperator;

public class UpdateConversationAction implements IDbAction {
    private final IMConversationImpl mConversation;
    /**
     * Not final because combine may switch it on.
     */
    private boolean mNeedResetUnreadCount;

    public UpdateConversationAction(IMConversationImpl conversation, boolean needResetUnreadCount) {
        mConversation = conversation;
        mNeedResetUnreadCount = needResetUnreadCount;
    }

    @Override
    public void execute() throws DbException {
        // The unread count is obtained from the message table using the conversation id and the
        // bean's read cursor, then set on the bean before the save.
        if (mNeedResetUnreadCount) {
            mConversation.getBean().setUnreadCount(MessageDbOperator.getUnreadMessageCount(mConversation.getConversationId(),
                                                                                           mConversation.getBean().getReadCursor()));
        }
        ConversationDbOperator.saveOrUpdateConversation(mConversation);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        UpdateConversationAction that = (UpdateConversationAction)o;

        return mConversation.equals(that.mConversation);

    }

    @Override
    public void combine(IDbAction that) {
        if (that instanceof UpdateConversationAction) {
            // The flags combine as a logical OR: false with true becomes true, and true stays true
            // whatever the other action holds.
            if (!mNeedResetUnreadCount) {
                mNeedResetUnreadCount = ((UpdateConversationAction) that).mNeedResetUnreadCount;
            }
        }
    }

    @Override
    public int hashCode() {
        return mConversation.hashCode();
    }

    @Override
    public String toString() {
        return "UpdateConversationAction{" +
                "mConversation=" + mConversation.getConversationId() +
                ", mNeedResetUnreadCount=" + mNeedResetUnreadCount +
                '}';
    }
}
