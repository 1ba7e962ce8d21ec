/*
 * Builds the URL for removing users from one chat room's blacklist; the inherited SimpleDao, typed
 * to UserOperatorResult, does the request work.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.blacklistDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 从聊天室黑名单中删除用户
 *
 */
public class DeleteBlacklistDao extends SimpleDao<UserOperatorResult>{

    private String mRoomId;

    public DeleteBlacklistDao(String roomId) {

        mRoomId = roomId;
    }

    @Override
    protected String getResourceUri() {

        // Yields exactly the same path as the add-to-blacklist URL; nothing in this class tells
        // the two apart.
        return String.format(ServerUrl.getUrl() + "/api/chatrooms/%s/blacks", mRoomId);
    }
}
