/*
 * Returns the AppFactoryEnvironmentProxy class through provide(), as a Class object rather than an
 * instance.
 */
package com.nd.sdp.android.proxylayer.environment;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryEnvironmentProxy;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The Class Provider_IEnvironmentProxy.
 */
public final class Provider_IEnvironmentProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Arrays.asList gives a new fixed-size list on every call, so callers cannot add or remove
        // entries.
        return Arrays.asList(
                AppFactoryEnvironmentProxy.class
        );
    }
}
