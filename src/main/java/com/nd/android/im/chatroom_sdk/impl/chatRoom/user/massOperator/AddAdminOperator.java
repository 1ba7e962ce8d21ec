/*
 * Promotes a batch of users to admin through AddAdminDao with a POST. For each id that succeeded,
 * it sets the cached member's role to ADMIN.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorRequest;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.chatUser.adminDao.AddAdminDao;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class AddAdminOperator extends AbstractListUserOperator {

    public AddAdminOperator(String roomId,List<String> ids) {
        super(roomId,ids);
    }

    @Override
    protected UserOperatorResult doAction(String chatRoomId, UserOperatorRequest request) throws DaoException {
        return new AddAdminDao(chatRoomId).post(request);
    }

    @Override
    protected void updateCache(boolean isSuccess, String userId) {
        // Failed ids leave the cache untouched.
        if (isSuccess) {
            ChatRoomMember member = mChatRoomMemberCache.get(userId);
            // Users not present in the room's member cache are skipped, so only cached entries
            // have their role changed.
            if (member != null) {
                member.setRole(ChatRoomMemberRole.ADMIN);
            }
        }

    }
}
