/*
 * Asks the server how many users a given room holds, and maps the reply into ChatRoomUserCount.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomUserCountDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

public class GetChatRoomUserCountDao extends SimpleDao<ChatRoomUserCount> {
    private String mRoomId;

    public GetChatRoomUserCountDao(String roomId) {
        mRoomId = roomId;
    }

    /**
     * 获取技术组地址
     */
    @Override
    protected String getResourceUri() {
        // Room r1 gives B/v2/api/chatrooms/r1/num.
        return String.format(ServerUrl.getUrl()+"/api/chatrooms/%s/num", mRoomId);
    }
}
