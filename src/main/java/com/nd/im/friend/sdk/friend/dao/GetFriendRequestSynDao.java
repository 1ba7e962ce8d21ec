/*
 * Pulls friend-request changes from base URL plus /sync/requests, starting at a revision, with the
 * page size forced into the 20 to 200 range.
 */
package com.nd.im.friend.sdk.friend.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.model.FriendRequestSynResult;
import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * 同步好友请求
 */
public class GetFriendRequestSynDao extends BaseDao<FriendRequestSynResult> {

    public GetFriendRequestSynDao() {
        super();
    }

    public FriendRequestSynResult get(long rev, long limit) throws ProxyException {
        // A negative revision is sent as 0.
        if (rev < 0) {
            rev = 0;
        }

        // Limits below 20 become 20 and above 200 become 200, e.g. 5 is sent as 20 and 500 as 200;
        // values in between pass unchanged.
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
        return get(sb.toString(), null, FriendRequestSynResult.class);
    }

    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/sync/requests");
        return sb.toString();
    }
}
