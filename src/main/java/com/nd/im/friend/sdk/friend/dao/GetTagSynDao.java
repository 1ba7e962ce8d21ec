/*
 * Requests tag changes after a given revision from base URL plus /sync/tags, with the same
 * clamping as the other sync lookups.
 */
package com.nd.im.friend.sdk.friend.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friendGroup.model.TagSynResult;
import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * 同步分组信息
 */
public class GetTagSynDao extends BaseDao<TagSynResult> {

    public GetTagSynDao() {
        super();
    }

    public TagSynResult get(long rev, long limit) throws ProxyException {
        // A revision below 0 is sent as 0.
        if (rev < 0) {
            rev = 0;
        }

        // The limit is clamped into 20..200; e.g. rev -1 and limit 300 yield ?rev=0&$limit=200.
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
        return get(sb.toString(), null, TagSynResult.class);
    }

    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/sync/tags");
        return sb.toString();
    }
}
