/*
 * Manager version of the member list: it adds a long-click action menu and handles the action
 * results. getData first lets the parent load its data, then builds a member presenter from the
 * parent's room type and id; initEvent adds the long-click listener on top of the parent's events.
 * The presenter reports back through mView, which updates the parent's adapter, publishes
 * kick-outs and shows toasts. mMemberDialog is shared by the long-click menu and the progress
 * dialog, so showing one first hides the other.
 */
package com.nd.android.im.chatroom_ui.view.activity.setting.member;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.chatroom_sdk.sdk.ChatRoomManagerFactory;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatRoomMember;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.common.publish.RoomInfoChangedPublish;
import com.nd.android.im.chatroom_ui.presenter.setting.IChatroomMemberPresenter;
import com.nd.android.im.chatroom_ui.presenter.setting.impl.ChatroomMemberPresenter;
import com.nd.android.im.chatroom_ui.view.menu.member.ChatroomMemberLongClickMenuHelper;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 成员列表Activity
 *
 */
public class ChatroomMemberListActivity_Manager extends ChatroomMemberListActivity_Normal { 
	
	/*************************静态函数**********************************/
	public static void start(Context context, String chatroomId, ChatRoomType chatRoomType) {
		// An empty id is logged and nothing is started.
		if(TextUtils.isEmpty(chatroomId)) {
			Logger.w(ChatroomMemberListActivity_Manager.class.getSimpleName(), "chatroom id is empty");
			return;
		}
		
		Intent it = new Intent(context, ChatroomMemberListActivity_Manager.class);

		// The chatroom id and type go in as intent extras under these keys.
		it.putExtra("chatroom_id", chatroomId);
        it.putExtra("chatroom_type", chatRoomType);
    	context.startActivity(it); 
	}
	
	
	/*************************成员Views*******************************/
	private MaterialDialog mMemberDialog;
	/**
	 * Built in getData; the long-click menu passes it on so that actions report to mView.
	 */
	private IChatroomMemberPresenter mMemberPresenter;
	
	/***********************************************************************************************/
	/********************************生命周期************************************************/
	/****************************************************************************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.chatroom_member_manage;
	}
	
	@Override
	protected void getData() {
		super.getData();
		
		// Built after super.getData(), using mChatRoomType and mChatroomId as they are at that
		// point.
		mMemberPresenter = new ChatroomMemberPresenter(mView, mChatRoomType, mChatroomId);
	}
	
	@Override
	protected void initEvent() {
		super.initEvent();
		
		// 设置点击事件
		lv_users.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A null item still returns true, so the long click counts as handled and shows no
				// menu.
				IChatRoomMember  member = mMemberListAdapter.getItem(position);

				if(member == null) return true;
				
				// Hides any showing dialog before mMemberDialog is replaced by the menu.
				mView.hideDialog();
				// The current user's role from mChatRoom is passed in along with the member, so
				// the menu can depend on both.
				mMemberDialog = ChatroomMemberLongClickMenuHelper.showLongClickMenus(ChatroomMemberListActivity_Manager.this, mMemberPresenter, mChatRoom.getRole(),member);
 
				return true;
			}
		});
	}
	
	
	/******************************IChatroomMemberPresenter.IView*************************/
	private IChatroomMemberPresenter.IView mView = new IChatroomMemberPresenter.IView() {

		@Override
		public void grantAdministrationSuccess(IChatRoomMember member) {
			// Skipped when there is no adapter to update.
			if(mMemberListAdapter == null) return;

			// The member is read again from the SDK cache by id, and the adapter gets that object
			// instead of the callback argument.
			IChatRoomMember chatRoomMember = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType)
					.getCache()
					.getChatMemberFromCache(mChatroomId, member.getId());
			mMemberListAdapter.grantAdmin(chatRoomMember);
			ToastUtils.display(ChatroomMemberListActivity_Manager.this, R.string.im_chat_grant_administration_successfully);
		}
		
		@Override
		public void grantAdministrationFail(Throwable throwable) {
			ToastUtils.display(ChatroomMemberListActivity_Manager.this, R.string.im_chat_grant_administration_failed);
		}
		
		@Override
		public void revokeAdministrationSuccess(IChatRoomMember member) {
			if(mMemberListAdapter == null) return;

			// Same cache lookup as a grant, so the adapter gets the cached member after the
			// revoke.
			IChatRoomMember chatRoomMember = ChatRoomManagerFactory.INSTANCE.getChatRoomManager(mChatRoomType)
					.getCache()
					.getChatMemberFromCache(mChatroomId, member.getId());
			mMemberListAdapter.revokeAdmin(chatRoomMember);
			ToastUtils.display(ChatroomMemberListActivity_Manager.this, R.string.im_chat_revoke_administration_successfully);
		}
		
		@Override
		public void revokeAdministrationFail(Throwable throwable) {
			ToastUtils.display(ChatroomMemberListActivity_Manager.this, R.string.im_chat_revoke_administration_failed);
		}
		
		@Override
		public void kickOutSuccess(IChatRoomMember member) {
			if(mMemberListAdapter == null) return;
			
			// Other listeners are told of the kick-out before the member is removed from this
			// list.
			RoomInfoChangedPublish.INSTANCE.notifyKickOut(mChatroomId, member.getId());
			mMemberListAdapter.kickoutMember(member);
			ToastUtils.display(ChatroomMemberListActivity_Manager.this, R.string.chatroom_kickout_success);
		}
		
		@Override
		public void kickOutFail(Throwable throwable) {
			ToastUtils.display(ChatroomMemberListActivity_Manager.this, R.string.chatroom_kickout_fail);
		}
		
		@Override
		public void addBlackListSuccess(IChatRoomMember member) {
			if(mMemberListAdapter == null) return;
			
			// Blacklisting takes the same path as a kick-out: the same notification and removal,
			// but a different toast.
			RoomInfoChangedPublish.INSTANCE.notifyKickOut(mChatroomId, member.getId());
			mMemberListAdapter.kickoutMember(member);
			ToastUtils.display(ChatroomMemberListActivity_Manager.this, R.string.chatroom_kickout_addblack_success);
		}
		
		@Override
		public void addBlackListFail(Throwable throwable) {
			ToastUtils.display(ChatroomMemberListActivity_Manager.this, R.string.chatroom_kickout_addblack_fail);
		}
		
		@Override
		public void showRequestingDialog() {
			// Any menu or earlier progress dialog is hidden first, because both share
			// mMemberDialog.
			hideDialog();

			mMemberDialog = ImMaterialDialogUtil.createMaterialProgressDialog(ChatroomMemberListActivity_Manager.this, getString(R.string.im_chat_prompt), getString(R.string.chatroom_requesting_please_wait));
			mMemberDialog.show();
		}
		
		@Override
		public void hideDialog() {
			// The reference is kept after cancel; the next show replaces it.
			if(mMemberDialog != null && mMemberDialog.isShowing()) {
				mMemberDialog.cancel();
			}
		}
	};
}
