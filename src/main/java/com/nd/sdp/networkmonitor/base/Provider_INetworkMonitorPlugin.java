/*
 * Hands the service loader the three plugin classes for INetworkMonitorPlugin: diagnose, HTTP
 * monitor and REST monitor. Arrays.asList gives a fixed-size list, so callers cannot add to it or
 * remove from it.
 */
package com.nd.sdp.networkmonitor.base;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.networkmonitor.ApmHttpNetworkMonitorPlugin;
import com.nd.sdp.networkmonitor.rest.RestNetworkMonitorPlugin;
import com.nd.sdp.plutodiagnose.ApmDiagnosePlugin;

import java.util.Arrays;
import java.util.Collection;

@SuppressWarnings("rawtypes")
public final class Provider_INetworkMonitorPlugin implements IServiceProvider {
  @Override
  public final Collection<Class> provide() {
    return Arrays.asList(
        ApmDiagnosePlugin.class,
        ApmHttpNetworkMonitorPlugin.class,
        RestNetworkMonitorPlugin.class
    );
  }
}
