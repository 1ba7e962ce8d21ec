/*
 * Builds the URL for updating the current user's own profile; it is the same path the
 * profile-fetch DAO reads.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser.myDetailDao;

import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;

/**
 * 修改自己的信息
 * 
 */
public class ModifyMyDetailDao extends SimpleDao<ChatRoomUser> {

    @Override
    protected String getResourceUri() {

        return ServerUrl.getUrl() + "/api/users/info";
    }

}
