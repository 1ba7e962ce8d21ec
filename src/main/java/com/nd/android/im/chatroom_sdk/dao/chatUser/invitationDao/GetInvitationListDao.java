/*
 * Builds the URL that lists chat room invitations for the current user, with a size limit fixed at
 * construction; the inherited list DAO does the request.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.invitationDao;

import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.chatUser.AbstractGetUserListDao;

/**
 * 获取我收到的聊天室邀请列表
 *
 */
public class GetInvitationListDao extends AbstractGetUserListDao{

    private int mLimit;

    public GetInvitationListDao(int limit) {

        mLimit = limit;
    }

    @Override
    protected String getResourceUri() {

        // The query carries only $limit and no offset, so every call asks for the same first page.
        return String.format(ServerUrl.getUrl() + "/api/chatrooms/invitations?$limit=%d", mLimit);
    }
}
