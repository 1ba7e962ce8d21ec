/*
 * DAO for the tags resource under FriendFactory's base URL, typed on GetFriendGroupResult, and
 * used by FriendGroupDaoManager.getList to read the groups.
 */
package com.nd.im.friend.sdk.friendGroup.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friendGroup.model.GetFriendGroupResult;

/**
 * F 好友分组列表接口
 */
public class FriendGroupListDao extends BaseDao<GetFriendGroupResult> {

    @Override
    protected String getResourceUri() {
        return FriendFactory.getBaseUrl() + "/tags";
    }
}
