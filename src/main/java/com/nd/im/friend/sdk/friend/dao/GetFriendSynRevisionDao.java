/*
 * Fetches current sync revision numbers from base URL plus /sync/revisions, optionally narrowed by
 * a filter query parameter.
 */
package com.nd.im.friend.sdk.friend.dao;

import android.text.TextUtils;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.friend.model.FriendSynRevison;
import com.nd.sdp.android.proxylayer.ProxyException;

/**
 * 查询当前的版本
 */
public class GetFriendSynRevisionDao extends BaseDao<FriendSynRevison> {

    /**
     * The four accepted filter values; get sends filter only when the tag argument equals one of
     * these exactly.
     */
    public static final String FILTER_TAG = "tag";
    public static final String FILTER_FRIEND = "friend";
    public static final String FILTER_BLACKLIST = "blacklist";
    public static final String FILTER_REQUEST = "request";

    @Override
    protected String getResourceUri() {
        StringBuilder sb = new StringBuilder(FriendFactory.getBaseUrl())
                .append("/sync/revisions");
        return sb.toString();
    }

    /**
     * 传递tag的值,获取对应的版本号
     */
    public FriendSynRevison get(String tag) throws ProxyException {
        StringBuilder sb = new StringBuilder(getResourceUri());
        // Null, empty or any other value, including concern, silently produces the unfiltered URL
        // instead of an error; e.g. get(friend) gives /sync/revisions?filter=friend.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals(FILTER_TAG) || tag.equals(FILTER_FRIEND)
                    || tag.equals(FILTER_BLACKLIST) || tag.equals(FILTER_REQUEST)) {
                sb.append("?filter=").append(tag);
            }
        }
        return get(sb.toString(), null, FriendSynRevison.class);
    }

}
