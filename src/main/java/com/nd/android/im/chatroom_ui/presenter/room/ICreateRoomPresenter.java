/*
 * Contract for creating a chat room from a CreateRoomEntry and a list of users, with the view
 * supplying a Context and receiving toasts and the create result.
 */
package com.nd.android.im.chatroom_ui.presenter.room;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.chatRoomEntry.CreateRoomEntry;
import com.nd.android.im.chatroom_ui.presenter.IBasePresenter;

import java.util.List;

public interface ICreateRoomPresenter extends IBasePresenter {

	/**
	 * onCreateCompleted takes its arguments in the order isSuccess, roomId, errorMsg.
	 */
	public interface View extends IBasePresenter.View {

		Context getContext();

		void toast(int resid);

		/**
		 * 创建结果
		 * @param isSuccess true, 创建成功，false，创建失败
		 * @param errorMsg 失败情况下的提示文案
		 * @param roomId 成功情况下的roomId
		 */
		void onCreateCompleted(boolean isSuccess, String roomId, String errorMsg);

	}
/**
 * 创建房间
 */
	void createRoom(final CreateRoomEntry vo, List<IChatUser> list);
}
