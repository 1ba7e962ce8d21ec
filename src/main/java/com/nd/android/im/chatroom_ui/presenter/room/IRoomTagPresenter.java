/*
 * Contract for loading room subject entries, optionally narrowed by a keyword, in refresh or
 * non-refresh mode, with progress and failure shown by the view.
 */
package com.nd.android.im.chatroom_ui.presenter.room;

import com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomSubjectWrapper;
import com.nd.android.im.chatroom_ui.presenter.IBasePresenter;

import java.util.List;

public interface IRoomTagPresenter extends IBasePresenter {

	interface View extends IBasePresenter.View {

		void displayProgress();
		
		void hideProgress();

		void onGetDataFailed();

		/**
		 * Carries the refresh flag and a total page count alongside the entries.
		 */
		void onGetRoomTagCompleted(boolean isRefresh, int totalPage, List<ChatRoomSubjectWrapper> list);
		
		void toast(int resid);
	}

	// 获取房间的玩法目录信息
	void getRoomTagList(boolean isRefresh, String keyword);
}
