/*
 * Holds a chat room id given at construction and turns it into that room's address under the
 * api/chatrooms path, which the inherited SimpleDao, typed to ChatRoomItem, uses for its requests.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.modifyDao;

import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

public class ModifyChatRoomInfoDao extends SimpleDao<ChatRoomItem>
{
	private String mRoomId;//聊天室id
	
	/**
	 * 构造方法
	 * @param roomId			聊天室id
	 */
	public ModifyChatRoomInfoDao(String roomId)
	{
		mRoomId = roomId;
	}

	/* (non-Javadoc)
	 * @see com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao#getResourceUri()
	 */
	@Override
	protected String getResourceUri()
	{
		// The id is joined as is, with no escaping; a null id ends the path with the text null.
		return ServerUrl.getUrl() + "/api/chatrooms/" + mRoomId;
	}
}
