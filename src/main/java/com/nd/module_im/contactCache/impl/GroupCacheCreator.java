/*
 * Factory that binds the GROUP contact type to a new GroupCacheImpl, building a fresh instance on
 * every getContactMemoryCache call.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactCacheCreator;
import com.nd.im.contactscache.IContactMemoryCache;

public class GroupCacheCreator implements IContactCacheCreator {
    @Override
    public ContactCacheType getType() {
        return ContactCacheType.GROUP;
    }

    @Override
    public IContactMemoryCache getContactMemoryCache() {
        return new GroupCacheImpl();
    }
}
