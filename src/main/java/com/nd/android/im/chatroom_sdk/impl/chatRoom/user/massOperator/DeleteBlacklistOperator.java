/*
 * Removes a batch of users from a room's blacklist through DeleteBlacklistDao with a PUT.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator;

import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorRequest;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.chatUser.blacklistDao.DeleteBlacklistDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class DeleteBlacklistOperator extends AbstractListUserOperator {

    public DeleteBlacklistOperator(String roomId, List<String> ids) {
        super(roomId,ids);
    }

    @Override
    protected UserOperatorResult doAction(String chatRoomId, UserOperatorRequest request) throws DaoException {
        return new DeleteBlacklistDao(chatRoomId).put(request);
    }

    /**
     * Left empty, so a user taken off the blacklist is not added to the member cache by this
     * operation.
     */
    @Override
    protected void updateCache(boolean isSuccess, String userId) {

    }
}
