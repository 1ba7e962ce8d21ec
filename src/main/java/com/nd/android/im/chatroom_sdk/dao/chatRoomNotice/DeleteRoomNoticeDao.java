/*
 * Builds the address of one notice in a room from the two ids given at construction, for a
 * SimpleDao typed to Void.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

public class DeleteRoomNoticeDao extends SimpleDao<Void> {
	private String mRoomId;
	private String mNoticeId;
	public DeleteRoomNoticeDao(String roomId,String noticeId){
		this.mNoticeId = noticeId;
		this.mRoomId = roomId;
	}
	@Override
	protected String getResourceUri() {
		// The room id fills the first %s and the notice id the second, so r1 and n9 give base +
		// /groups/r1/notices/n9.
		return String.format(ServerUrl.getUrl()+"/groups/%s/notices/%s",mRoomId,mNoticeId);
	}
}
