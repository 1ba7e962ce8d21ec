/*
 * Factory that binds the PSP contact type to a new PspCacheImpl, building a fresh instance on
 * every getContactMemoryCache call.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactCacheCreator;
import com.nd.im.contactscache.IContactMemoryCache;

public class PspCacheCreator implements IContactCacheCreator {
    @Override
    public ContactCacheType getType() {
        return ContactCacheType.PSP;
    }

    @Override
    public IContactMemoryCache getContactMemoryCache() {
        return new PspCacheImpl();
    }
}
