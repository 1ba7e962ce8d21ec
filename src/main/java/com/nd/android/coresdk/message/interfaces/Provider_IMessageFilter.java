/*
 * Lists one message filter class for the service-loader mechanism; filters MessageFilter obtains
 * this way run after its three built-in ones.
 */
package com.nd.android.coresdk.message.interfaces;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.sdk.BigConvMessageFilter;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IMessageFilter implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(
                BigConvMessageFilter.class
                );
    }
}
