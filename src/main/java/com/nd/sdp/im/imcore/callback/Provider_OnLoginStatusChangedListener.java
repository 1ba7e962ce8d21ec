/*
 * Reports OnLoginStatusChangedListenerImpl as the single class this service provider offers
 * through provide().
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnLoginStatusChangedListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * service provider for OnLoginStatusChangedListener
 *
 */
public final class Provider_OnLoginStatusChangedListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // The one-element list is fixed-size, so callers cannot change it.
        return Arrays.asList(
                OnLoginStatusChangedListenerImpl.class
        );
    }
}
