/*
 * Database action that records an inbox item for a message carrying a positive inbox id. It stores
 * the id, the shifted time and the message origin as a tag. Equality and hash follow the message,
 * and combining with another action only logs.
 */
package com.nd.android.coresdk.dbAction.impl;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageComplete.InboxDbOperator;
import com.nd.android.coresdk.message.messageComplete.InboxItem;
import com.nd.smartcan.commons.util.logger.Logger;

public class SaveInboxItemAction implements IDbAction {
    private final IMMessage mMessage;
    public SaveInboxItemAction(IMMessage message) {
        mMessage = message;
    }

    @Override
    public void combine(IDbAction that) {
        Logger.d("MessageCompleteManagerP", "combine: this=" + this + ",that=" + that);
    }

    @Override
    public void execute() throws DbException {
        // Messages with an inbox id of zero or less are skipped.
        if (mMessage.getInboxMsgId() > 0) {
            InboxItem inboxItem = new InboxItem();
            // Only the upper 32 bits of the time value are stored; the right shift discards the
            // lower 32.
            inboxItem.setMsgTime(mMessage.getTime() >> 32);
            inboxItem.setInboxId(mMessage.getInboxMsgId());
            inboxItem.setTag("message origin:" + mMessage.getMessageOrigin());
            InboxDbOperator.saveInboxItemWithoutTransaction(inboxItem);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SaveInboxItemAction that = (SaveInboxItemAction)o;

        return mMessage.equals(that.mMessage);

    }

    @Override
    public int hashCode() {
        return mMessage.hashCode();
    }

    @Override
    public String toString() {
        return "SaveInboxItemAction:[" + mMessage.getInboxMsgId() + "]";
    }
}
