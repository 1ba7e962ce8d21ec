package com.nd.android.coresdk.conversation;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.db.IMessageProcessor;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 消息读状态处理：从数据库读出的消息，id不超过会话已读游标的标记为已读
 */
public class MessageReadStatusProcessor implements IMessageProcessor {

    @Override
    public IMMessage beforeSaveToDb(IMMessage message) {
        return message;
    }

    /**
     * Only conversations already in the cache are looked at; a message that is read stays read.
     */
    @Override
    public IMMessage afterReadFromDb(IMMessage message) {
        if (message == null || message.isRead()) {
            return message;
        }
        IIMConversation conversation = Instance.get(ConversationManager.class)
                .getConversationFromCache(message.getConversationId());
        if (conversation instanceof IMConversationImpl
                && message.getMsgId() <= ((IMConversationImpl) conversation).getBean().getReadCursor()) {
            message.setRead(true);
        }
        return message;
    }
}
