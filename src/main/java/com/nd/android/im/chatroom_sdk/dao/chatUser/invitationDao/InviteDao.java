/*
 * Builds the URL for sending invitations into one chat room; it is typed to UserOperatorRequest,
 * not to the result type that the sibling user-operation DAOs use.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.invitationDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorRequest;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 发出聊天室邀请
 *
 */
public class InviteDao extends SimpleDao<UserOperatorRequest>{

    private String mRoomId;

    public InviteDao(String roomId) {
        mRoomId = roomId;
    }

    @Override
    protected String getResourceUri() {

        // Room "r1" gives <base>/api/chatrooms/r1/invitations.
        return String.format(ServerUrl.getUrl() + "/api/chatrooms/%s/invitations", mRoomId);
    }
}
