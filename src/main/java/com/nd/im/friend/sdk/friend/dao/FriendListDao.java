/*
 * Fetches pages of the friend list from base URL plus /friends, either by offset with an optional
 * limit and tag filter, or by a single uri query value.
 */
package com.nd.im.friend.sdk.friend.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.model.ResultGetFriends;
import com.nd.sdp.android.proxylayer.ProxyException;

public class FriendListDao extends BaseDao<ResultGetFriends> {


    public FriendListDao() {
        super();
    }

    public ResultGetFriends get(int offsetId, int limit, long tagId) throws ProxyException {
        StringBuilder sb = new StringBuilder(getResourceUri());

        // The offset parameter is always written, so each later parameter starts with &; e.g.
        // get(0, 20, 5) gives /friends?$offset=0&$limit=20&tag_id=5, and get(0, 0, 0) gives
        // /friends?$offset=0.
        sb.append("?$offset=").append(offsetId);
        if (limit > 0) {
            sb.append("&$limit=").append(limit);
        }
        if (tagId > 0) {
            sb.append("&tag_id=").append(tagId);
            return super.get(sb.toString(), null, getEntityClass());
        } else {
            return super.get(sb.toString(), null, getEntityClass());
        }
    }

    public ResultGetFriends get(String tagId) throws ProxyException {
        // The value is concatenated without encoding; a null tagId becomes the text null.
        return super.get(getResourceUri() + "?uri=" + tagId, null, getEntityClass());
    }


    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/friends");
        return sb.toString();
    }
}
