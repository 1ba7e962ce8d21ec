package com.nd.sdp.livepush.imp.mlivepush.contract;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;

/**
 * 推流页聊天室成员变化
 */
public interface LiveChatForMainCallback {

    void chatMemberChange(IMConversationImpl_ChatRoom.IMemberNotify memberNotify);
}
