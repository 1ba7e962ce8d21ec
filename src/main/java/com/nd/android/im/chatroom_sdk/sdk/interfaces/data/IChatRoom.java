package com.nd.android.im.chatroom_sdk.sdk.interfaces.data;

import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomInfo;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomStatus;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

/**
 * 聊天室
 */
public interface IChatRoom {
    String getRoomId();

    String getConversationId();

    ChatRoomInfo getRoomInfo();

    IChatRoomMember getOwner();

    /**
     * 当前用户在聊天室中的角色
     */
    ChatRoomMemberRole getRole();

    ChatRoomStatus getStatus();

    int getOnlineCount();

    ChatRoomType getType();
}
