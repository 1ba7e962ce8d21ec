/*
 * Reports two classes to the service-loader contract: the big-conversation send listener and the
 * transport-layer OnMessageSendListenerImpl.
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.android.coresdk.transportLayer.listenerImpl.OnMessageSendListenerImpl;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConvMessageSendListener;

import java.util.Arrays;
import java.util.Collection;

/**
 * service provider for OnMessageSendListener
 *
 */
public final class Provider_OnMessageSendListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Entries keep the declared order, BigConvMessageSendListener first, in a fixed-size list.
        return Arrays.asList(
                BigConvMessageSendListener.class,
                OnMessageSendListenerImpl.class
        );
    }
}
