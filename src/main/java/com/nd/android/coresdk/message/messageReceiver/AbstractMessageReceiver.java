package com.nd.android.coresdk.message.messageReceiver;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.dbAction.impl.UpdateConversationAction;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.db.MessageDbOperator;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.impl.complete.MessageInfoComplete;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;

/**
 * The common path of a received message: find its conversation (subclasses; null means the
 * subclass has parked or acknowledged it), fill in what it lacks, store it, let the conversation
 * and the observers of all messages take it in, queue the conversation's update, and acknowledge
 * it with its package.
 */
public abstract class AbstractMessageReceiver implements IMessageReceiver {
    private static final String TAG = "AbstractMessageReceiver";

    protected abstract IIMConversation getConversation(IMMessage message);

    @Override
    public void onReceiveMessage(IMMessage message) {
        if (message == null) {
            return;
        }
        IIMConversation conversation = getConversation(message);
        if (!(conversation instanceof IMConversationImpl)) {
            return;
        }
        if (MessageInfoComplete.getInstance().completeInfo(message) == ProcessorResult.FINISH
                && message.getConversationType() == 0) {
            IMSDKMessageUtils.ackAndAddToInbox(message, "message info not complete");
            return;
        }
        IMConversationImpl conversationImpl = (IMConversationImpl) conversation;
        if (message.isSaveDb()) {
            saveMessageOnReceived(message, TAG);
        }
        conversationImpl.onMessageReceived(message);
        MessageProcessorFactory.getInstance().addAction(message,
                new UpdateConversationAction(conversationImpl, !message.isRead() && !message.isFromSelf()));
        MessageDispatcher.instance.onMessageReceived(message);
        IMSDKMessageUtils.ackAndAddToInbox(message, "received by " + getClass().getSimpleName());
    }

    /**
     * Stores the message at once; tag names who asks, for the error report.
     */
    protected void saveMessageOnReceived(IMMessage message, String tag) {
        try {
            MessageDbOperator.saveMessageOnReceived(message);
        } catch (DbException e) {
            ErrorUtils.uploadError("save message db", 0, tag + ":" + e.getMessage(), e);
        }
    }
}
