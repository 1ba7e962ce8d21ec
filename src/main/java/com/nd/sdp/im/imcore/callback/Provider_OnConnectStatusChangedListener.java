/*
 * Reports two classes to the service-loader contract: the completion-oriented connect-status
 * implementation and the transport-layer one.
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.android.coresdk.message.messageComplete.OnConnectStatusChangedListenerImplForComplete;
import com.nd.android.coresdk.transportLayer.listenerImpl.OnConnectStatusChangedListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * service provider for OnConnectStatusChangedListener
 *
 */
public final class Provider_OnConnectStatusChangedListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Entries come back in the declared order, and Arrays.asList makes the list fixed-size.
        return Arrays.asList(
                OnConnectStatusChangedListenerImplForComplete.class,
                OnConnectStatusChangedListenerImpl.class
        );
    }
}
