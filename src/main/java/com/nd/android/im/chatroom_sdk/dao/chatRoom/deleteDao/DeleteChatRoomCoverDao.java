/*
 * Builds the address of the head-image delete action for one room; the room id is fixed at
 * construction and the result type is Void.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.deleteDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 删除聊天室头像
 */
public class DeleteChatRoomCoverDao extends SimpleDao<Void> {
    private String mRoomId;

    public DeleteChatRoomCoverDao(String roomId) {
        mRoomId = roomId;
    }

    /**
     * 获取技术组地址
     */
    @Override
    protected String getResourceUri() {
        // Room r1 gives B/v2/api/chatrooms/r1/actions/deletes/head.
        return String.format(ServerUrl.getUrl()+"/api/chatrooms/%s/actions/deletes/head",mRoomId);
    }
}
