package com.nd.android.im.chatroom_sdk.sdk.interfaces.data;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;

/**
 * 聊天室成员：用户及其在聊天室中的角色
 */
public interface IChatRoomMember extends IChatUser {
    ChatRoomMemberRole getRole();
}
