/*
 * Supplies a service loader with a fixed list of monitor loader classes: load cost, database,
 * network, block and crash, in that order.
 */
package com.nd.apm;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.anrmonitor.BlockLoader;
import com.nd.sdp.crashmonitor.CrashLoader;
import com.nd.sdp.databasemonitor.DatabaseLoader;
import com.nd.sdp.loadercostmonitor.LoadCostLoader;
import com.nd.sdp.networkmonitor.NetworkLoader;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IQCLoader implements IServiceProvider {
    @Override
    public Collection<Class> provide() {
        return Arrays.asList(LoadCostLoader.class, DatabaseLoader.class,
                NetworkLoader.class, BlockLoader.class, CrashLoader.class);
    }
}
