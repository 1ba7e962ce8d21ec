/*
 * Declares chat-room transport operations: logging in, optionally resuming from a last message id,
 * logging out, and subscribing to members.
 */
package com.nd.android.im.chatroom_sdk.interfaces;

/*
 * 传输相关操作
 */
public interface ITransportOperation {
    /**
     * 登上聊天室
     */
    void loginChatRoom(String chatRoomId);

    void loginChatRoom(String chatRoomId, String lastMsgId);
    
    void logoutChatRoom(String chatRoomId);

    void subscribeChatRoomMembers(String chatRoomId);
}
