/*
 * Fetches concern changes after a revision from the sync endpoint and decodes them into
 * ConcernSynResult.
 */
package com.nd.im.friend.sdk.concern.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.concern.model.ConcernSynResult;
import com.nd.sdp.android.proxylayer.ProxyException;

public class GetConcernSynDao extends BaseDao<ConcernSynResult> {
    public ConcernSynResult get(long rev, long limit)throws ProxyException{
        // rev is floored at 0, then limit is clamped into 20..200; e.g. get(-5, 500) requests
        // ?rev=0&$limit=200, and get(10, 0) requests ?rev=10&$limit=20.
        if( rev < 0 ) {
            rev = 0;
        }
        if( limit < 20 ) {
            limit = 20;
        }
        if( limit > 200 ) {
            limit = 200;
        }
        return get( new StringBuilder( getResourceUri() ).append( "?rev=" ).append( rev ).append( "&$limit=" )
                .append( limit ).toString(), null , ConcernSynResult.class);
    }

    @Override
    protected String getResourceUri() {
        return FriendFactory.getBaseUrl() + "/sync/concerns";
    }
}
