/*
 * Builds the address of one notice in a room from the room and notice ids, using the same path
 * shape as DeleteRoomNoticeDao but typed to return a ChatRoomNotice.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;

public class ModifyChatRoomNoticeDao extends SimpleDao<ChatRoomNotice> {

	private String mRoomId;
	private String mNoticeId;
	public ModifyChatRoomNoticeDao(String roomId, String noticeId){
		this.mNoticeId = noticeId;
		this.mRoomId = roomId;
	}
	@Override
	protected String getResourceUri() {
		// The room id fills the first %s and the notice id the second; the constructor stores them
		// in the opposite order, which does not change the result.
		return String.format(ServerUrl.getUrl()+"/groups/%s/notices/%s",mRoomId,mNoticeId);
	}

}
