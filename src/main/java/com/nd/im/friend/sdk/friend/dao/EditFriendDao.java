/*
 * Points the inherited base operations at the friends collection, base URL plus /friends, for
 * Friend entities; the constructor passes its uri argument to the base constructor.
 */
package com.nd.im.friend.sdk.friend.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.Friend;

public class EditFriendDao extends BaseDao<Friend> {

    public EditFriendDao(String uri) {
        super(uri);
    }

    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/friends");
        return sb.toString();
    }
}
