/*
 * Builds the URL for removing members from one chat room; the inherited SimpleDao, typed to
 * UserOperatorResult, does the request work.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.kickDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 踢人dao
 * 
 */
public class KickMemberDao extends SimpleDao<UserOperatorResult> {

    private String mRoomId;

    public KickMemberDao(String roomId) {

        mRoomId = roomId;
    }

    @Override
    protected String getResourceUri() {

        // Room "r1" gives <base>/api/chatrooms/r1/kicks.
        return String.format(ServerUrl.getUrl() + "/api/chatrooms/%s/kicks", mRoomId);
    }
}
