/*
 * DAO typed on GetFriendGroupResult whose getResourceUri returns the same tags path under the base
 * URL as FriendGroupListDao.
 */
package com.nd.im.friend.sdk.friendGroup.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friendGroup.model.GetFriendGroupResult;

/**
 * L 拉取分组信息列表接口
 */
public class FriendGroupsDao extends BaseDao<GetFriendGroupResult> {

    @Override
    protected String getResourceUri() {
        return FriendFactory.getBaseUrl() + "/tags";
    }
}
