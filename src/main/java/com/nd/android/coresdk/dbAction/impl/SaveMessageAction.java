/*
 * Database action that saves a received message and can merge with another save of a message that
 * replaces the same content. Two actions count as equal when their messages are equal, or when
 * they share a conversation and a non-empty replace id. combine then keeps the newer message,
 * optionally carrying over the older one's time and msg id, and execute writes whichever message
 * remains.
 */
package com.nd.android.coresdk.dbAction.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.dbAction.interfaceDeclare.IDbAction;
import com.nd.android.coresdk.message.body.impl.BoxMessageBody;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class SaveMessageAction implements IDbAction{
    private IMMessage mMessage;
    public SaveMessageAction(IMMessage message) {
        mMessage = message;
    }

    @Override
    public void execute() throws DbException {
        MessageDbOperator.saveMessageOnReceived(mMessage);
    }

    /**
     * Merging happens only for another SaveMessageAction whose message has a replace id and
     * belongs to the same conversation; any other input leaves this action unchanged.
     */
    @Override
    public void combine(IDbAction that) {
        if (that instanceof SaveMessageAction) {
            IMMessage otherMessage = ((SaveMessageAction) that).mMessage;
            IMLogger.i("MessageCompleteManagerP", "combine: this=" + this + ",that=" + that);
            if (TextUtils.isEmpty(otherMessage.getReplaceId())) {
                return;
            }

            if (!otherMessage.getConversationId().equals(mMessage.getConversationId())) {
                return;
            }
            IMMessage newerMessage;
            IMMessage olderMessage;
            // Equal times count the current message as the newer one. Example: this at 100 and the
            // other at 200 makes the other newer.
            if (otherMessage.getTime() > mMessage.getTime()) {
                newerMessage = otherMessage;
                olderMessage = mMessage;
            } else {
                newerMessage = mMessage;
                olderMessage = otherMessage;
            }

            // only a box message that does not need its time replaced keeps the older time and msg id
            boolean useOlderMsgId = false;
            if (olderMessage.getBody() instanceof BoxMessageBody) {
                useOlderMsgId = !((BoxMessageBody) olderMessage.getBody()).isNeedReplaceTime();
            }

            // Example: the older box message has time 100 and msg id 5 and does not need its time
            // replaced, so the newer message is saved with time 100 and msg id 5.
            if (useOlderMsgId) {
                newerMessage.setTime(olderMessage.getTime());
                newerMessage.setMsgId(olderMessage.getMsgId());
            }

            mMessage = newerMessage;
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

        SaveMessageAction that = (SaveMessageAction)o;
        if (mMessage.equals(that.mMessage)) {
            return true;
        }

        if (TextUtils.isEmpty(mMessage.getReplaceId())) {
            return false;
        }

        return mMessage.getConversationId().equals(that.mMessage.getConversationId()) &&
                mMessage.getReplaceId().equals(that.mMessage.getReplaceId());

    }

    @Override
    public int hashCode() {
        return mMessage.hashCode();
    }

    @Override
    public String toString() {
        return "SaveMessageAction{"
                + "replaceId =" + mMessage.getReplaceId() + ",inboxId = " + mMessage.getInboxMsgId() + '}';
    }
}
