/*
 * Removes admin rights from a batch of users through DeleteAdminDao with a PUT. For each id that
 * succeeded, it resets the cached member's role to MEMBER.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.massOperator;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorRequest;
import com.nd.android.im.chatroom_sdk.dao.chatUser.UserOperatorResult;
import com.nd.android.im.chatroom_sdk.dao.chatUser.adminDao.DeleteAdminDao;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class DeleteAdminOperator extends AbstractListUserOperator {

    public DeleteAdminOperator(String roomId, List<String> ids) {
        super(roomId, ids);
    }

    @Override
    protected UserOperatorResult doAction(String chatRoomId, UserOperatorRequest request) throws DaoException {
        return new DeleteAdminDao(chatRoomId).put(request);
    }

    @Override
    protected void updateCache(boolean isSuccess, String userId) {
        if (isSuccess) {
            ChatRoomMember member = mChatRoomMemberCache.get(userId);
            // Users missing from the member cache are skipped, and failed ids leave the cache
            // unchanged. A demoted user stays in the cache as an ordinary member rather than being
            // removed.
            if (member != null) {
                member.setRole(ChatRoomMemberRole.MEMBER);
            }
        }
    }
}
