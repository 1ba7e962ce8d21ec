/*
 * Requests friend changes after a given revision from base URL plus /sync/friends, returning a
 * FriendSynResult.
 */
package com.nd.im.friend.sdk.friend.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.model.FriendSynResult;
import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * 同步好友
 */
public class GetFriendSynDao extends BaseDao<FriendSynResult> {

    public GetFriendSynDao() {
        super();
    }

    public FriendSynResult get(long rev, long limit) throws ProxyException {
        // Negative revisions are raised to 0 before the query is built.
        if (rev < 0) {
            rev = 0;
        }

        // The limit is clamped to 20..200 in two steps, so limit 0 requests 20 and limit 1000
        // requests 200; for example rev 7, limit 50 gives ?rev=7&$limit=50.
        if (limit < 20) {
            limit = 20;
        }

        if (limit > 200) {
            limit = 200;
        }

        StringBuilder sb = new StringBuilder(getResourceUri())
                .append("?rev=")
                .append(rev)
                .append("&$limit=")
                .append(limit);
        return get(sb.toString(), null, FriendSynResult.class);
    }


    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/sync/friends");
        return sb.toString();
    }
}
