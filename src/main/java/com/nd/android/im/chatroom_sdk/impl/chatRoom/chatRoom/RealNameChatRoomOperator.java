/*
 * Chat room operator whose room listing, creation and cache lookup use the real-name type.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.chatRoom;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

public class RealNameChatRoomOperator extends BaseChatRoomOperator{
    public RealNameChatRoomOperator() {
        mChatRoomType = ChatRoomType.REAL_NAME;
    }
}
