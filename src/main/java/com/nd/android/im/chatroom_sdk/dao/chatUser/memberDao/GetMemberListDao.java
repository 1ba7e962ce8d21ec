/*
 * Builds a paged URL for a room's member list from the room id, offset and page size given at
 * construction; the inherited list DAO does the request.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.memberDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;

/**
 * 获取聊天室成员列表
 * 
 */
public class GetMemberListDao extends AbstractGetUserListDao {

    private String mRoomId;
    private int mStart;
    private int mLimit;

    public GetMemberListDao(String roomId, int start, int limit) {
        mRoomId = roomId;
        mStart = start;
        mLimit = limit;
    }

    @Override
    protected String getResourceUri() {
        // Room "r1", start 0 and limit 50 give <base>/api/users/r1/members?$offset=0&$limit=50.
        return String.format(ServerUrl.getUrl() + "/api/users/%s/members?$offset=%d&$limit=%d", mRoomId, mStart,
            mLimit);
    }
}
