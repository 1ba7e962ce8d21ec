/*
 * Builds a room's admins collection address from the id given at construction and reads the
 * response as a UserOperatorResult, so callers check each id's outcome with isSuccess.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.adminDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 添加管理员
 */
public class AddAdminDao extends SimpleDao<UserOperatorResult>
{

	private String mRoomId;
	
	public AddAdminDao(String roomId)
	{
		mRoomId = roomId;
	}
	
	@Override
	protected String getResourceUri()
	{
		return String.format(ServerUrl.getUrl() + "/api/chatrooms/%s/admins", mRoomId);
	}
}
