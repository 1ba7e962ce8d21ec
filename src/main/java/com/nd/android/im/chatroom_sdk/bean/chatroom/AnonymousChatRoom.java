/*
 * Chat room fixed to the ANONYMOUS type; all behaviour comes from AbstractChatRoom.
 */
package com.nd.android.im.chatroom_sdk.bean.chatroom;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

public class AnonymousChatRoom extends AbstractChatRoom {

    public AnonymousChatRoom() {
        super(ChatRoomType.ANONYMOUS);
    }
}
