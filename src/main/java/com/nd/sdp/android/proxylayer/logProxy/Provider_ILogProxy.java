/*
 * Returns the AppFactoryLogger class through provide() without creating an instance.
 */
package com.nd.sdp.android.proxylayer.logProxy;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryLogger;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The Class Provider_ILogProxy.
 */
public final class Provider_ILogProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // A fixed-size one-element list; add or remove throws UnsupportedOperationException.
        return Arrays.asList(
                AppFactoryLogger.class
        );
    }
}
