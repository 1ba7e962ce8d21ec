package com.nd.module_im.viewInterface.chat.chatListItem;

/**
 * 长按聊天消息头像的回调（群聊中用于@发送者）
 */
public interface IChatItemHeadLongClick {
    /**
     * @param uri 消息发送者的uri
     */
    void onChatItemHeadLongClick(String uri);
}
