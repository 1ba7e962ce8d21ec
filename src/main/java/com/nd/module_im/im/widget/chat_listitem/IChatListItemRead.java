package com.nd.module_im.im.widget.chat_listitem;

/**
 * 需要知道所在会话的消息项（已读状态）
 */
public interface IChatListItemRead {
    /**
     * 消息项所在的会话，用于已读回执
     */
    void setConversationId(String conversationId);
}
