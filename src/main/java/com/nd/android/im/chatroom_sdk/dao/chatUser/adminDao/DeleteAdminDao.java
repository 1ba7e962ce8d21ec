/*
 * Produces the same admins address as AddAdminDao for a room, so the URI alone does not tell the
 * two apart; the response is also read as a UserOperatorResult.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.adminDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 移除管理员
 */
public class DeleteAdminDao extends SimpleDao<UserOperatorResult> {

	private String mRoomId;
	public DeleteAdminDao(String roomId){
		this.mRoomId = roomId;
	}
	@Override
	protected String getResourceUri() {
		 return  String.format(ServerUrl.getUrl() + "/api/chatrooms/%s/admins", mRoomId);
	}

}
