/*
 * Chat room fixed to the REAL_NAME type; all behaviour comes from AbstractChatRoom.
 */
package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

public class RealNameChatRoom extends AbstractChatRoom {

    public RealNameChatRoom() {
        super(ChatRoomType.REAL_NAME);
    }
}
