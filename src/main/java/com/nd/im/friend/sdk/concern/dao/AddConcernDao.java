/*
 * Points the shared BaseDao at the concerns resource under FriendFactory's base URL, with replies
 * typed as Concern.
 */
package com.nd.im.friend.sdk.concern.dao;

import com.nd.im.friend.sdk.baseSupplier.FriendFactory;
import com.nd.im.friend.sdk.baseSupplier.dao.BaseDao;
import com.nd.im.friend.sdk.concern.model.Concern;

public class AddConcernDao extends BaseDao<Concern>
{
    @Override
    protected String getResourceUri() {
        return FriendFactory.getBaseUrl() + "/concerns";
    }
}
