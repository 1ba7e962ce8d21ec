/*
 * Returns the AppFactoryNetworkProxy class through provide(), as a Class object rather than an
 * instance.
 */
package com.nd.sdp.android.proxylayer.networkProxy;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryNetworkProxy;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The Class Provider_INetworkProxy.
 */
public final class Provider_INetworkProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // A fixed-size one-element list, rebuilt on each call.
        return Arrays.asList(
                AppFactoryNetworkProxy.class
        );
    }
}
