/*
 * Resolves the friend-request collection endpoint, base URL plus /requests, so the inherited base
 * calls act on FriendRequest entities.
 */
package com.nd.im.friend.sdk.friend.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.model.FriendRequest;

public class AddFriendDao extends BaseDao<FriendRequest> {
    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/requests");
        return sb.toString();
    }
}
