/*
 * Reports IMOnUserNoDisturbChangeListener as the single class this service provider offers through
 * provide().
 */
package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

import nd.sdp.android.im.sdk.im.noDisturb.IMOnUserNoDisturbChangeListener;

/**
 * service provider for OnUserNoDisturbChangeListener
 *
 */
public final class Provider_OnUserNoDisturbChangeListener implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // The one-element list is fixed-size, so callers cannot change it.
        return Arrays.asList(
                IMOnUserNoDisturbChangeListener.class
        );
    }
}
