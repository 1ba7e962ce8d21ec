/*
 * Adds a batch of users to a room's blacklist through AddBlacklistDao with a POST.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator;

import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorRequest;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.chatUser.blacklistDao.AddBlacklistDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class AddBlacklistOperator extends AbstractListUserOperator {

    public AddBlacklistOperator(String roomId, List<String> ids) {
        super(roomId, ids);
    }

    @Override
    protected UserOperatorResult doAction(String chatRoomId, UserOperatorRequest request) throws DaoException {
        return new AddBlacklistDao(chatRoomId).post(request);
    }

    @Override
    protected void updateCache(boolean isSuccess, String userId) {
        if (isSuccess) {
            // A blacklisted user is dropped from the room's member cache, and failed ids leave it
            // unchanged. The cache is non-null here because the base class calls updateCache only
            // when it is set.
            mChatRoomMemberCache.remove(userId);
        }
    }
}
