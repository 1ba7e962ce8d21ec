/*
 * Addresses a single room resource by the id given at construction, with a Void result.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.deleteDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 解散聊天室
 */
public class DeleteChatRoomDao extends SimpleDao<Void> {
    private String mRoomId;

    public DeleteChatRoomDao(String roomId) {
        mRoomId = roomId;
    }

    @Override
    protected String getResourceUri() {
        // Builds the same address as GetChatRoomDetailDao; room r1 gives B/v2/api/chatrooms/r1.
        return ServerUrl.getUrl()+"/api/chatrooms/"+mRoomId;
    }
}
