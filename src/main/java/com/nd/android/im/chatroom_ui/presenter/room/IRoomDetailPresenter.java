/*
 * Contract for the room detail screen. The presenter loads room info, notice and members, edits
 * name, policy, cover, notice and intro, and can dismiss the room. The view renders each piece and
 * shows progress separately for the page, the member list and a blocking dialog.
 */
package com.nd.android.im.chatroom_ui.presenter.room;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomPolicy;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoom;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.presenter.IBasePresenter;

import java.util.List;

public interface IRoomDetailPresenter extends IBasePresenter {

	interface View extends IBasePresenter.View {

		void loaded();

		void loading();

		void setCover(String cover);

		void toast(int resid);

		void setNotice(String content);

		/**
		 * Receives the member role together with whether the user created the room.
		 */
		void setRoleOperation(ChatRoomMemberRole list, boolean isRoomCreator);

		void reverseInviteCheck();

		void displayRoomInfo(IChatRoom chatRoom);

		/**
		 * The total member count is passed apart from the member list.
		 */
		void displayRoomMembers(List<String> members, int totalMember);

		void finishActivity();

		void notifyMembers();

		void displayOnlineMember(List<IChatRoomMember> listChatRoomMember);

	void loadingMembers();

    void loadedMembers();

		/**
		 * The view answers this query about its member display count.
		 */
		boolean isOverMemberDisplayCount();

		/**
		 * This blocking dialog is separate from the page and member-list loading states.
		 */
		void displayLoadingDialog();

		void dismissLoadingDialog();
		
	}

	// 解散房间
	void deleteRoom();

	// 获取房间详情
	void getDetailInfo();

	// 修改房间名称
	void modifyName(String roomName);
	
	void getNotice();

	// 修改私密玩法
	void modifyPolicy(ChatRoomPolicy policy);

	// 修改房间封面
	void modifyCover(String cover);

	// 编辑房间公告信息
	void editNotice(Context context);

	// 编辑房间简介信息
	void editIntro(Context context);

	// 获取房间成员进行展示
	void getChatRoomMember();

	void observerRoomInfoChange();

	void getMemberList();


}
