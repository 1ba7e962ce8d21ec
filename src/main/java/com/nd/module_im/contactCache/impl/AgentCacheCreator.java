/*
 * Factory that tags its caches as ContactCacheType.AGENT and returns a new AgentCacheImpl on every
 * getContactMemoryCache call.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.im.contactscache.IContactCacheCreator;
import com.nd.im.contactscache.IContactMemoryCache;

/**
 * Agent 缓存
 */

public class AgentCacheCreator implements IContactCacheCreator {
    @Override
    public ContactCacheType getType() {
        return ContactCacheType.AGENT;
    }

    @Override
    public IContactMemoryCache getContactMemoryCache() {
        return new AgentCacheImpl();
    }
}
