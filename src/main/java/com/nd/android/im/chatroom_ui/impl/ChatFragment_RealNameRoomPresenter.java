/*
 * Behaves as the chat room presenter in every respect except that it reports the real-name chat
 * room contact cache type.
 */
package com.nd.android.im.chatroom_ui.impl;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.presenter.IChatFragment_ChatRoomPresenter;
import com.nd.im.contactscache.ContactCacheType;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 实名聊天室
 */

public class ChatFragment_RealNameRoomPresenter extends ChatFragment_ChatRoomPresenter {
    public ChatFragment_RealNameRoomPresenter(IChatFragment_ChatRoomPresenter.IView pView, ChatRoomType pChatRoomType, MessageEntity entity) {
        super(pView, pChatRoomType, entity);
    }

    /**
     * This is the one behavior that sets it apart from the base chat room presenter.
     */
    @Override
    public ContactCacheType getContactCacheType() {
        return ContactCacheType.CHATROOM_REAL_NAME;
    }

}
