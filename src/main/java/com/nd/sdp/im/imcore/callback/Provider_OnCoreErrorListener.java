/*
 * Reports two classes to the service-loader contract: TenantErrorObserver and the transport-layer
 * OnCoreErrorListenerImpl.
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnCoreErrorListenerImpl;
import com.nd.module_im.im.exception.TenantErrorObserver;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * service provider for OnCoreErrorListener
 *
 */
public final class Provider_OnCoreErrorListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Entries keep the declared order, TenantErrorObserver first, in a fixed-size list.
        return Arrays.asList(
                TenantErrorObserver.class,
                OnCoreErrorListenerImpl.class
        );
    }
}
