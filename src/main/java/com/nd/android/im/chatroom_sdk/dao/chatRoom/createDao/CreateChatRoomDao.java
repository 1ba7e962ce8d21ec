/*
 * Supplies the versioned chatrooms collection address to the SimpleDao base, which has
 * ChatRoomItem as its result type.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.createDao;

import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/***
 * 创建聊天室
 */
public class CreateChatRoomDao extends SimpleDao<ChatRoomItem> {
    public CreateChatRoomDao() {
    }

    /**
     * 获取技术组地址
     */
    @Override
    protected String getResourceUri() {
        // Resolved on each call from ServerUrl, so base B gives B/v2/api/chatrooms.
        return ServerUrl.getUrl() + "/api/chatrooms";
    }
}
