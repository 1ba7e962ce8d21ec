/*
 * Sends PATCH calls to one friend request, chosen by the value given at construction, and returns
 * the response as whatever class the caller names.
 */
package com.nd.im.friend.sdk.friend.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.model.FriendRequest;
import com.nd.sdp.android.proxylayer.ProxyException;

import java.util.Map;

public class ApprovalFriendRequestDao extends BaseDao<FriendRequest> {

    private String mUri = "";

    public ApprovalFriendRequestDao(String uri) {
        super();
        this.mUri = uri;
    }

    /**
     * Always targets the URL from getResourceUri, so only the params map and body change between
     * calls.
     */
    public <R> R patch(Map<String, Object> params, Map<String, Object> body, Class<R> clz) throws ProxyException {
        return super.patch(getResourceUri(), params, body, clz);
    }

    @Override
    protected String getResourceUri() {
        // The query part is the literal text ?approval=${approval}; nothing in this class
        // substitutes it.
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/requests/").append(mUri).append("?approval=${approval}");
        return sb.toString();
    }
}
