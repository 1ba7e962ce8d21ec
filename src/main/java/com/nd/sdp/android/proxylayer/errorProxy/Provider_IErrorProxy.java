/*
 * Returns the AppFactoryErrorProxy class through provide(), handing over only the Class object.
 */
package com.nd.sdp.android.proxylayer.errorProxy;

import com.nd.android.im.common.im_appfactoryimpl.exception.AppFactoryErrorProxy;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The Class Provider_IErrorProxy.
 */
public final class Provider_IErrorProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // A fixed-size one-element list, rebuilt on every call.
        return Arrays.asList(
                AppFactoryErrorProxy.class
        );
    }
}
