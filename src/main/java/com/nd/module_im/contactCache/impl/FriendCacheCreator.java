/*
 * Factory that tags its caches as ContactCacheType.FRIEND and returns a new FriendCacheImpl each
 * time getContactMemoryCache is called.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactCacheCreator;
import com.nd.im.contactscache.IContactMemoryCache;

/**
 * Friend 缓存
 */

public class FriendCacheCreator implements IContactCacheCreator {
    @Override
    public ContactCacheType getType() {
        return ContactCacheType.FRIEND;
    }

    @Override
    public IContactMemoryCache getContactMemoryCache() {
        return new FriendCacheImpl();
    }
}
