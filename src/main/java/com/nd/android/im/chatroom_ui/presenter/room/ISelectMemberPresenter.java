/*
 * Contract for loading users to pick as room members, with the view showing progress and receiving
 * the loaded list.
 */
package com.nd.android.im.chatroom_ui.presenter.room;

import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.android.im.chatroom_ui.presenter.IBasePresenter;

import java.util.List;

public interface ISelectMemberPresenter extends IBasePresenter{
	
	public interface View extends IBasePresenter.View {

		void loading();

		void loaded();

		/**
		 * Lets the presenter query network state through the view.
		 */
		boolean netIsInvalid();

		void toast(int resid);
		
		void onGetMemberListCompleted(List<IChatUser> list);
	}
	
	void getRoomMemberList();
}
