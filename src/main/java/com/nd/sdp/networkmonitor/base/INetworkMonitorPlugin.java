/*
 * Contract for network-monitor plugins: register with a context and loader bridge, unregister, and
 * sync with a string parameter.
 */
package com.nd.sdp.networkmonitor.base;

import android.content.Context;

import com.nd.apm.bridge.ILoaderBridge;

public interface INetworkMonitorPlugin {

    public void register(Context context, ILoaderBridge loaderBridge);

    public void unregister(Context context);

    public void sync(Context context, String parameter);
}
