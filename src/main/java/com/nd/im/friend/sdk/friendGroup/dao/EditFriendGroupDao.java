/*
 * DAO for the tags resource, typed on FriendGroupName. It is built with a tag id, passed to the
 * base class as decimal text, to target one group, or without one to create a group.
 */
package com.nd.im.friend.sdk.friendGroup.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroupName;

/**
 * E 好友分组名资料接口
 */
public class EditFriendGroupDao extends BaseDao<FriendGroupName> {

    public EditFriendGroupDao(long tagId) {
        super(String.valueOf(tagId));
    }

    public EditFriendGroupDao() {
        super();
    }
    @Override
    protected String getResourceUri() {
        return FriendFactory.getBaseUrl() + "/tags";
    }
}
