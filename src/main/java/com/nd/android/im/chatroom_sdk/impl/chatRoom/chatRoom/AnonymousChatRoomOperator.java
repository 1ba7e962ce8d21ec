/*
 * Chat room operator whose room listing, creation and cache lookup use the anonymous type.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.chatRoom;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

public class AnonymousChatRoomOperator extends BaseChatRoomOperator{
    public AnonymousChatRoomOperator() {
        mChatRoomType = ChatRoomType.ANONYMOUS;
    }
}
