package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.dao.chatUser.invitationDao.GetInvitationListDao;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public abstract class GetInvitationList extends AbstractGetList<ChatRoomUser> {

    public GetInvitationList(int limit) {
        // Invitations are not tied to a room; a non-empty placeholder id keeps the request from being skipped.
        super("nothing", 0, limit);
    }

    @Override
    protected List<ChatRoomUser> doAction(String chatRoomId, int offset, int limit) throws DaoException {
        // Only the capped limit reaches the DAO; room id and offset are not passed. The list is
        // cached before it is returned.
        List<ChatRoomUser> list = new GetInvitationListDao(limit).get().getUserList();
        addListToCache(list);
        return list;
    }
}
