/*
 * Reads concern lists from the concerns resource, either filtered by one uri or paged by offset
 * and limit, and decodes each reply into ConcernListResult through BaseDao.get.
 */
package com.nd.im.friend.sdk.concern.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.concern.model.ConcernListResult;
import com.nd.sdp.android.proxylayer.ProxyException;

public class GetConcernDao extends BaseDao<ConcernListResult> {
    public ConcernListResult get(String uri)throws ProxyException{
        // The uri is concatenated into the query string as given; a null uri becomes the text
        // "null".
        return super.get(getResourceUri() + "?uri=" + uri , null , getEntityClass());
    }

    public ConcernListResult get(long offset, long limit)throws ProxyException{
        StringBuilder paramsSb = new StringBuilder(getResourceUri());

        paramsSb.append("?$offset=");
        paramsSb.append(offset);

        // A limit of zero or less leaves out the $limit parameter; e.g. offset 40 with limit 0
        // requests ?$offset=40, and with limit 10 requests ?$offset=40&$limit=10.
        if(limit > 0){
            paramsSb.append("&$limit=");
            paramsSb.append(limit);
        }
        return super.get(paramsSb.toString(), null , getEntityClass());
    }

    @Override
    protected String getResourceUri() {
        return FriendFactory.getBaseUrl() + "/concerns";
    }
}
