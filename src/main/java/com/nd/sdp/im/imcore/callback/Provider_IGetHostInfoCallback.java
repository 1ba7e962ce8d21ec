/*
 * Reports SocketConfig as the single class this service provider offers, through the
 * IServiceProvider provide() method.
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.android.coresdk.common.environmentConfig.SocketConfig;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * service provider for IGetHostInfoCallback
 *
 */
public final class Provider_IGetHostInfoCallback implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(
                SocketConfig.class
        );
    }
}
