package com.nd.sdp.android.proxylayer.configProxy;

import com.nd.sdp.android.proxylayer.Sortable;

/**
 * The host's configuration of services and components.
 */
public interface IConfigProxy extends Sortable {
    String getService(String serviceName, String key, String defVal);

    String getProperty(String appName, String key, String defVal);
}
