/*
 * Fetches one page of a room's admins through GetAdminListDao and keeps only members with the
 * ADMIN role. It passes that list to the subclass's addListToCache and then returns it, so the
 * cache is filled on the request path.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.dao.chatUser.adminDao.GetAdminListDao;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public abstract class GetAdminList extends AbstractGetList<ChatRoomMember> {

    public GetAdminList(String roomId, int start, int limit) {
        super(roomId, start, limit);
    }

    @Override
    protected List<ChatRoomMember> doAction(String chatRoomId, int offset, int limit) throws DaoException {
        List<ChatRoomMember> list = new GetAdminListDao(chatRoomId, offset, limit).get()
                .getMemberList(ChatRoomMemberRole.ADMIN);
        addListToCache(list);
        return list;
    }
}
