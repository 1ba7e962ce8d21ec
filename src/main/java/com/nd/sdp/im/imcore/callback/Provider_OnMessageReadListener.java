/*
 * Reports two classes to the service-loader contract: the SDK conversation MessageReadListenerImpl
 * and the transport-layer OnMessageReadListenerImpl.
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnMessageReadListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.im.conversation.MessageReadListenerImpl;

/**
 * service provider for OnMessageReadListener
 *
 */
public final class Provider_OnMessageReadListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Entries keep the declared order, the SDK class first, in a fixed-size list.
        return Arrays.asList(
                MessageReadListenerImpl.class,
                OnMessageReadListenerImpl.class
        );
    }
}
