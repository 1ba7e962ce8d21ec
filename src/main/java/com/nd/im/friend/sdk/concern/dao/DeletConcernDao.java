/*
 * Binds the concerns resource to a BaseDao that expects no response body; the constructor hands a
 * caller-supplied URI straight to BaseDao's constructor.
 */
package com.nd.im.friend.sdk.concern.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;

public class DeletConcernDao extends BaseDao<Void>
{
    public DeletConcernDao(String uri)
    {
        super(uri);
    }

    @Override
    protected String getResourceUri() {
        return FriendFactory.getBaseUrl() + "/concerns";
    }
}
