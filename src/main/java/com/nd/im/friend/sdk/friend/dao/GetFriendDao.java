/*
 * Looks up one friend by appending the given uri as a path segment to base URL plus /friends.
 */
package com.nd.im.friend.sdk.friend.dao;

import android.text.TextUtils;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.sdp.android.proxylayer.ProxyException;

public class GetFriendDao extends BaseDao<Friend> {

    public Friend get(String uri) throws ProxyException {
        // A null or empty uri returns null without making any request, so callers must handle a
        // null result.
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        StringBuilder sb = new StringBuilder(getResourceUri())
                .append("/").append(uri);
        return get(sb.toString(), null, Friend.class);
    }

    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/friends");
        return sb.toString();
    }
}
