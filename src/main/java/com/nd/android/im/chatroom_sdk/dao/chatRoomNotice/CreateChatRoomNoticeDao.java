/*
 * Maps a room id to the notices collection address under the groups path, for the requests of the
 * inherited SimpleDao, whose response is read as a ChatRoomNotice.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;

/**
 * 新建公告
 */
public class CreateChatRoomNoticeDao extends SimpleDao<ChatRoomNotice>
{
	private String mRoomId;
	
	/**
	 * 构造方法
	 * @param roomId		聊天室id
	 */
	public CreateChatRoomNoticeDao(String roomId)
	{
		mRoomId = roomId;
	}
	
	/* (non-Javadoc)
	 * @see com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao#getResourceUri()
	 */
	@Override
	protected String getResourceUri()
	{
		// The base URL becomes part of the format pattern and %s takes the room id, so room r1
		// gives base + /groups/r1/notices.
		return  String.format(ServerUrl.getUrl()+"/groups/%s/notices",mRoomId);
	}
}
