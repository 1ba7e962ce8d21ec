/*
 * Reports CustomOnDetectBeKilledListener as the single class this service provider offers.
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.module_im.im.util.CustomOnDetectBeKilledListener;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * service provider for OnDetectBeKilledListener
 *
 */
public final class Provider_OnDetectBeKilledListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // The one-element list is fixed-size, so callers cannot change it.
        return Arrays.asList(
                CustomOnDetectBeKilledListener.class
        );
    }
}
