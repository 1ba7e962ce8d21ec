/*
 * Builds a paged URL for reading one chat room's blacklist; the room, offset and page size are
 * fixed at construction and the inherited list DAO does the request.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.blacklistDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;

/**
 * 获取某个聊天室的黑名单列表
 *
 */
public class GetBlacklistDao extends AbstractGetUserListDao {

    private String mRoomId;
    private int mStart;
    private int mLimit;

    public GetBlacklistDao(String roomId, int start, int limit) {

        mRoomId = roomId;
        mStart = start;
        mLimit = limit;
    }

    @Override
    protected String getResourceUri() {

        // Both numbers go in as %d, so room "r1", start 20 and limit 10 give
        // …/chatrooms/r1/blacks?$offset=20&$limit=10.
        return String.format(ServerUrl.getUrl() + "/api/chatrooms/%s/blacks?$offset=%d&$limit=%d", mRoomId, mStart, mLimit);
    }
}
