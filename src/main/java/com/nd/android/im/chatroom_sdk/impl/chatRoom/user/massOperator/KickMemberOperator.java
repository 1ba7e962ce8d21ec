/*
 * Removes a batch of members from a room through KickMemberDao with a POST. Each member that was
 * removed is dropped from the room's member cache.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator;

import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorRequest;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.chatUser.kickDao.KickMemberDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class KickMemberOperator extends AbstractListUserOperator {

    public KickMemberOperator(String roomId,List<String> ids) {
        super(roomId,ids);
    }

    @Override
    protected UserOperatorResult doAction(String roomId, UserOperatorRequest request) throws DaoException {
        return new KickMemberDao(roomId).post(request);
    }

    @Override
    protected void updateCache(boolean isSuccess, String userId) {
        // Failed ids stay in the cache. The cache is non-null here because the base class checks
        // it first.
        if (isSuccess) {
            mChatRoomMemberCache.remove(userId);
        }
    }


}
