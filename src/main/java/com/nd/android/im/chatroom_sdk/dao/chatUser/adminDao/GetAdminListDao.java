/*
 * Pages through a room's admins using $offset and $limit, and gets a result that is never null
 * from AbstractGetUserListDao.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.adminDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;

/**
 * 获取管理员列表
 */
public class GetAdminListDao extends AbstractGetUserListDao
{
	private String mRoomId;
	private int mStart;
	private int mLimit;
	
	public GetAdminListDao(String roomId,int start,int limit)
	{
		mRoomId = roomId;
		mStart = start;
		mLimit = limit;
	}
	
	@Override
	protected String getResourceUri()
	{
		// Room r1 with start 0 and limit 50 gives base +
		// /api/chatrooms/r1/admins?$offset=0&$limit=50.
		return String.format(ServerUrl.getUrl()+"/api/chatrooms/%s/admins?$offset=%d&$limit=%d",mRoomId,mStart,mLimit);
	}

}
