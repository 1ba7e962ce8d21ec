package com.nd.android.im.chatroom_sdk.sdk.interfaces.data;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomUserGender;

/**
 * 聊天室用户
 */
public interface IChatUser {
    String getId();

    String getName();

    ChatRoomUserGender getGender();

    String getAvatar();
}
