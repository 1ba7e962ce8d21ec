/*
 * Builds the URL for adding users to one chat room's blacklist; the inherited SimpleDao, typed to
 * UserOperatorResult, does the request work.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.blacklistDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 添加用户到聊天室黑名单
 *
 */
public class AddBlacklistDao extends SimpleDao<UserOperatorResult>{

    private String mRoomId;

    public AddBlacklistDao(String roomId) {

        mRoomId = roomId;
    }

    @Override
    protected String getResourceUri() {

        // The base URL is joined before formatting, so the room id fills the only %s; room "r1"
        // gives <base>/api/chatrooms/r1/blacks.
        return String.format(ServerUrl.getUrl() + "/api/chatrooms/%s/blacks", mRoomId);
    }
}
