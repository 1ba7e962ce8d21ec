/*
 * Contract between a chat room hall screen and its presenter, which loads a first page or further
 * pages per category and reports each success or failure back to the view.
 */
package com.nd.android.im.chatroom_ui.presenter.hall;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;

import java.util.List;

public interface IChatroomHallPresenter {

	interface IView {
		void refreshSuccess(ChatRoomCategory category, List<IChatRoom> data);

		void getMoreSuccess(ChatRoomCategory category, List<IChatRoom> data);

        void onRefreshFail(Throwable e);

		void onGetMoreFail(ChatRoomCategory category, Throwable e);

		/**
		 * The implementation uses this count as the next page's offset and this list to drop rooms
		 * already shown.
		 */
		int getChatroomSize();

		List<IChatRoom> getCurChatroomList();
	}

	void refreshChatroomList(ChatRoomCategory category);
	
	void getMoreChatroomList(ChatRoomCategory category);
	
	boolean isRefreshing();

	void doDestory();

}
