/*
 * Fetches one page of a room's members through GetMemberListDao and keeps only those with the
 * MEMBER role. It passes the list to the subclass's addListToCache and then returns it.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.dao.chatUser.memberDao.GetMemberListDao;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public abstract class GetMemberList extends AbstractGetList<ChatRoomMember> {

    public GetMemberList(String roomId, int start, int limit) {
        super(roomId, start, limit);
    }

    @Override
    protected List<ChatRoomMember> doAction(String chatRoomId, int offset, int limit) throws DaoException {
        List<ChatRoomMember> list = new GetMemberListDao(chatRoomId, offset, limit).get()
                .getMemberList(ChatRoomMemberRole.MEMBER);
        // The cache is updated before the list is handed back to the observable, so a failure
        // inside addListToCache stops the list from being returned.
        addListToCache(list);
        return list;
    }
}
