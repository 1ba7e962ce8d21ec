/*
 * Requests one page of rooms, filtered by category text and numeric room type; the paging and
 * filter values are fixed at construction.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.getChatRoomListDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

public class GetChatRoomListDao extends SimpleDao<ChatRoomListResult> {
    private int mStart;
    private int mLimit;
    private int mRoomType;

    private String mCategory;

    public GetChatRoomListDao(int start, int limit, String category, int roomType) {
        mStart = start;
        mLimit = limit;
        mCategory = category;
        mRoomType = roomType;
    }

    /**
     * 获取技术组地址
     */
    @Override
    protected String getResourceUri() {
        // Start 0, limit 20, category hot and type 1 give
        // B/v2/api/chatrooms?$offset=0&$limit=20&type=hot&room_type=1.
        return String.format(ServerUrl.getUrl() + "/api/chatrooms?$offset=%d&$limit=%d&type=%s&room_type=%d", mStart, mLimit, mCategory, mRoomType);
    }
}
