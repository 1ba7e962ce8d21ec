/*
 * Returns the AppFactoryDaoCreator class through provide(), as a Class object for the caller to
 * use.
 */
package com.nd.sdp.android.proxylayer.httpProxy;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryDaoCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The Class Provider_IHttpDaoProxyCreator.
 */
public final class Provider_IHttpDaoProxyCreator implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // Builds a fresh fixed-size list on each call, holding just this one class.
        return Arrays.asList(
                AppFactoryDaoCreator.class
        );
    }
}
