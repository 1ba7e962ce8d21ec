/*
 * Resolves a friend by uid from the friend SDK's memory cache, and falls back to a forced database
 * read only when isCacheAfterSyner is false. It throws ContactProviderException when neither read
 * finds the friend.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.im.contactscache.IContactProvider;
import com.nd.im.contactscache.exception.ContactProviderException;
import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.im.friend.sdk.friend.Friend;

public class FriendProviderImpl implements IContactProvider<Friend> {

    @Override
    public Friend getContact(String key) throws ContactProviderException {
        String uid = key;
        Friend ret = FriendCacheManager.getInstance().getFriend(uid);
        if (ret == null && !FriendCacheManager.getInstance().isCacheAfterSyner()) {
           ret = FriendCacheManager.getInstance().getFriendForceDb(uid);
        }
        if (ret == null) {
            throw new ContactProviderException("friend not exist");
        }
        return ret;
    }
}
