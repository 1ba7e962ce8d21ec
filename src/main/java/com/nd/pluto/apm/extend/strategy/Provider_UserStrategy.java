/*
 * Supplies DatabaseStrategy as the single class behind this IServiceProvider, returned as a
 * fixed-size one-element list from Arrays.asList.
 */
package com.nd.pluto.apm.extend.strategy;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.databasemonitor.DatabaseStrategy;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_UserStrategy implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        return Arrays.asList(new Class[]{DatabaseStrategy.class});
    }
}
