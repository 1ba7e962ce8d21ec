/*
 * Returns the AppFactoryEvent class through provide() without creating an instance.
 */
package com.nd.sdp.android.proxylayer.eventProxy;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryEvent;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The Class Provider_IEventProxy.
 */
public final class Provider_IEventProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // A one-element fixed-size list; adding or removing throws UnsupportedOperationException.
        return Arrays.asList(
                AppFactoryEvent.class
        );
    }
}
