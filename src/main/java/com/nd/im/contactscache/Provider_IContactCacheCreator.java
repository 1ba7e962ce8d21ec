/*
 * Lists four IContactCacheCreator classes for the service loader to supply when
 * ContactCacheManager.init loads that interface.
 */
package com.nd.im.contactscache;

import com.nd.module_im.contactCache.impl.AgentCacheCreator;
import com.nd.module_im.contactCache.impl.FriendCacheCreator;
import com.nd.module_im.contactCache.impl.GroupCacheCreator;
import com.nd.module_im.contactCache.impl.PspCacheCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IContactCacheCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Any class added here must implement IContactCacheCreator, since init casts each loaded
        // element to it.
        return Arrays.asList(new Class[]{FriendCacheCreator.class, GroupCacheCreator.class, AgentCacheCreator.class,
                PspCacheCreator.class});
    }
}
