/*
 * Builds a paged address for a room's notice list, passing start and count as the $offset and
 * $limit query parameters, and reads the response as GetNoticeListResult.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 获取公告列表
 */
public class GetChatRoomNoticeListDao extends SimpleDao<GetNoticeListResult>
{
	private String mRoomId;//id
	private int mLimit;//条数
	private int mStart;//起始

	public GetChatRoomNoticeListDao(String roomId, int start, int showCount)
	{
		this.mRoomId = roomId;
		this.mLimit = showCount;
		this.mStart = start;
	}

	/* (non-Javadoc)
	 * @see com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao#getResourceUri()
	 */
	@Override
	protected String getResourceUri()
	{
		// Room r1 with start 20 and showCount 10 gives base +
		// /groups/r1/notices?$offset=20&$limit=10; both numbers go out as given, with no range
		// check.
		return String.format(ServerUrl.getUrl()+"/groups/%s/notices?$offset=%d&$limit=%d",mRoomId,mStart,mLimit);
	}

}
