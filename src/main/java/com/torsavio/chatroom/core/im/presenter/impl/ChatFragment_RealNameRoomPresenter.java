/*
 * A concrete presenter for real-name chat rooms that adds nothing of its own, passing the view,
 * room type and entity straight to the chat room presenter.
 */
package com.torsavio.chatroom.core.im.presenter.impl;

import com.torsavio.chatroom.core.im.presenter.IChatFragment_ChatRoomPresenter;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 关于实名制直播间聊天相关的特殊处理
 */

public class ChatFragment_RealNameRoomPresenter extends ChatFragment_ChatRoomPresenter {

    public ChatFragment_RealNameRoomPresenter(IChatFragment_ChatRoomPresenter.IView viewCallBack, ChatRoomType type,
            MessageEntity entity) {
        super(viewCallBack, type, entity);
    }
}
