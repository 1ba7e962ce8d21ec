/*
 * Real-name chat room fragment. The constructor sets room type REAL_NAME with the PERSON message
 * entity, and initPresenter uses one real-name room presenter instance as both the room and chat
 * presenter.
 */
package com.nd.android.im.chatroom_ui.view.fragment.chat;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.impl.ChatFragment_RealNameRoomPresenter;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 实名聊天室
 */
public class ChatFragment_RealNameChatRoom extends ChatFragment_ChatRoom {

    public ChatFragment_RealNameChatRoom() {
        mChatRoomType = ChatRoomType.REAL_NAME;
        mEntity = MessageEntity.PERSON;
    }

    @Override
    protected void initPresenter() {
        mRoomPresenter = new ChatFragment_RealNameRoomPresenter(this, mChatRoomType, mEntity);
        mChatPresenter = mRoomPresenter;
    }
}
