/*
 * Fetches pages of friend requests from base URL plus /requests, building the query string by hand
 * with either offset paging or from_id paging.
 */
package com.nd.im.friend.sdk.friend.dao;

import android.text.TextUtils;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.model.FriendRequestResult;
import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * 新的请求列表
 */
public class FriendRequestsDao extends BaseDao<FriendRequestResult> {
    public FriendRequestsDao() {
        super();
    }

    public FriendRequestResult get(String uri, int offset, int limit) throws ProxyException {
        StringBuilder sb = new StringBuilder(getResourceUri());

        // A negative offset omits the parameter; the separator for each later parameter depends on
        // whether anything was written before it.
        if (offset >= 0) {
            sb.append("?$offset=").append(offset);
        }
        if (!TextUtils.isEmpty(uri)) {
            sb.append(offset >= 0 ? "&" : "?").append("uri=").append(uri);
        }

        if (limit > 0) {
            // Examples: (abc, 0, 10) gives ?$offset=0&uri=abc&$limit=10; (null, -1, 10) gives
            // ?$limit=10; (abc, -1, 0) gives ?uri=abc.
            sb.append(offset >= 0 || !TextUtils.isEmpty(uri) ? "&" : "?").append("$limit=").append(limit);
        }
        return get(sb.toString(), null, FriendRequestResult.class);
    }

    public FriendRequestResult get(int fromId, int limit) throws ProxyException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        // Same pattern with from_id in place of offset: (5, 10) gives ?from_id=5&$limit=10, (-1,
        // 10) gives ?$limit=10, and (-1, 0) sends the bare collection URL.
        if (fromId >= 0) {
            sb.append("?from_id=").append(fromId);
            if (limit > 0) {
                sb.append("&$limit=").append(limit);
            }
        } else if (limit > 0) {
            sb.append("?$limit=").append(limit);
        }
        return get(sb.toString(), null, FriendRequestResult.class);
    }


    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/requests");
        return sb.toString();
    }
}
