/*
 * Returns the AppFactoryConfig class through provide(), as a Class object; no instance is created
 * here.
 */
package com.nd.sdp.android.proxylayer.configProxy;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryConfig;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The Class Provider_IConfigProxy.
 */
public final class Provider_IConfigProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Each call builds a new fixed-size one-element list, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(
                AppFactoryConfig.class
        );
    }
}
