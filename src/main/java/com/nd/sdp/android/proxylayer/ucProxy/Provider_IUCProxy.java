/*
 * Returns the AppFactoryUC class through provide() without creating an instance.
 */
package com.nd.sdp.android.proxylayer.ucProxy;

import com.nd.android.im.common.im_appfactoryimpl.AppFactoryUC;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * The Class Provider_IUCProxy.
 */
public final class Provider_IUCProxy implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        // A one-element fixed-size list; add or remove throws UnsupportedOperationException.
        return Arrays.asList(
                AppFactoryUC.class
        );
    }
}
