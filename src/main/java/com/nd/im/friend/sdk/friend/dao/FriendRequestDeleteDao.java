/*
 * Targets friend requests at base URL plus /requests/ with a trailing slash, for calls with no
 * response body type; the constructor hands its uri to the base constructor.
 */
package com.nd.im.friend.sdk.friend.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;

public class FriendRequestDeleteDao extends BaseDao<Void> {
    public FriendRequestDeleteDao(String uri) {
        super(uri);
    }

    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/requests/");
        return sb.toString();
    }
}
