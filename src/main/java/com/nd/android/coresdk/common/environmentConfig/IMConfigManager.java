/*
 * Reads one value by key from the im-coresdk component configuration, passing "" as the last
 * argument; callers treat an empty result as unset.
 */
package com.nd.android.coresdk.common.environmentConfig;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;

public class IMConfigManager {
    private static final String TAG = "IMConfigManager";

    public static String getConfig(String key) {
        return ConfigProxy.getService("com.nd.sdp.component.im.im-coresdk", key, "");
    }
}
