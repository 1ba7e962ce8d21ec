/*
 * Reports two classes to the service-loader contract: the big-conversation received listener and
 * the transport-layer OnMessageReceivedListenerImpl.
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnMessageReceivedListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConvMessageReceivedListener;

import java.util.Arrays;
import java.util.Collection;

/**
 * service provider for OnMessageReceivedListener
 *
 */
public final class Provider_OnMessageReceivedListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Entries keep the declared order, BigConvMessageReceivedListener first, in a fixed-size
        // list.
        return Arrays.asList(
                BigConvMessageReceivedListener.class,
                OnMessageReceivedListenerImpl.class
        );
    }
}
