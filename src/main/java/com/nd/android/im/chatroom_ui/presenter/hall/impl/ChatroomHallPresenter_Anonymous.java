/*
 * Hall presenter for anonymous chat rooms: all paging logic is inherited, and only the room type
 * differs.
 */
package com.nd.android.im.chatroom_ui.presenter.hall.impl;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.presenter.hall.IChatroomHallPresenter;

/**
 * 匿名聊天室大厅
 */
public class ChatroomHallPresenter_Anonymous extends ChatroomHallPresenter_Base {

	public ChatroomHallPresenter_Anonymous(IChatroomHallPresenter.IView view) {
		super(view);
	}

	/**
	 * Sends every list request to the anonymous chat room manager.
	 */
	@Override
	protected ChatRoomType getChatRoomType() {
		return ChatRoomType.ANONYMOUS;
	}

}
