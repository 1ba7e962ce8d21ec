/*
 * Fetches one room's details as a ChatRoomItem from the room resource addressed by the id given at
 * construction.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomDetail;

import com.nd.android.im.chatroom_sdk.bean.chatroom.ChatRoomItem;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

public class GetChatRoomDetailDao extends SimpleDao<ChatRoomItem> {
    private String mRoomId;

    public GetChatRoomDetailDao(String roomId) {
        mRoomId = roomId;
    }

    /**
     * 获取技术组地址
     */
    @Override
    protected String getResourceUri() {
        // Builds the address by concatenation, so room r1 gives B/v2/api/chatrooms/r1 and a null
        // id becomes the text null.
        return ServerUrl.getUrl()+"/api/chatrooms/"+mRoomId;
    }
}
