/*
 * Fetches one page of a room's blacklisted users through GetBlacklistDao and returns them copied
 * into a new list of IChatUser.
 */
package com.nd.android.im.chatroom_sdk.impl.chatRoom.user.getList;

import com.nd.android.im.chatroom_sdk.dao.chatUser.blacklistDao.GetBlacklistDao;
import com.nd.android.im.chatroom_sdk.sdk.interfaces.data.IChatUser;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

public class GetBlacklist extends AbstractGetList<IChatUser>{

    public GetBlacklist(String roomId, int start, int limit) {
        super(roomId, start, limit);
    }

    @Override
    protected List<IChatUser> doAction(String chatRoomId, int offset, int limit) throws DaoException {
        return new ArrayList<>(new GetBlacklistDao(chatRoomId, offset, limit).get().getUserList());
    }

    /**
     * Left empty, so blacklist results are not stored in any cache.
     */
    @Override
    protected void addListToCache(List<IChatUser> list) {

    }
}
