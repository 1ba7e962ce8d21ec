package com.nd.android.im.chatroom_sdk.sdk.interfaces.conversation;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomLoginStatus;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Observable;

/**
 * 一个聊天室会话（提供登录接口，订阅接口等）
 */

public interface IConversation_ChatRoom extends IConversation {

    /**
     * 登录聊天室房间
     */
    void loginChatRoom();

    /**
     * 退出聊天室房间
     */
    void logoutChatRoom();

    /**
     * 登录聊天室房间
     *
     * @param roomprofile 登录房间需要的信息
     */
    void loginChatRoom(String roomprofile);

    /**
     * 获取聊天室登录状态的订阅对象
     *
     * @return 登录状态订阅对象
     */
    Observable<ChatRoomLoginStatus> getLoginChatRoomObservable();

    /**
     * 监听成员更改消息
     *
     * @return 聊天室成员更改消息
     */
    Observable<IMConversationImpl_ChatRoom.IMemberNotify> subscribeChatRoomMembers();

    /**
     * 当前是否已经成功登录
     *
     * @return True for 登陆成功，False for 登陆失败
     */
    boolean isLoginSuccess();
}
