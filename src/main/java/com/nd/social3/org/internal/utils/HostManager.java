/*
 * Caches host addresses by component and key in a process-wide singleton, and reads each missing
 * entry once from the app configuration through Util.getHostFromConfig. getHost is synchronized,
 * so concurrent lookups and cache fills do not corrupt the nested maps. Empty arguments return
 * DEFAULT.HOST without touching the cache.
 */
package com.nd.social3.org.internal.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class HostManager {
    private static final String TAG = "HostManager";
    private static final String DEFAULT_HOST = "DEFAULT.HOST";
    /**
     * Maps each component id to its own map of host key to host. It is filled lazily and never
     * cleared, so later configuration changes are not picked up.
     */
    private final Map<String, Map<String, String>> mHosts;

    private HostManager() {
        mHosts = new HashMap<>();
    }

    //静态内部类单例，保证线程安全
    private static final class Loader {
        private static final HostManager instance = new HostManager();
    }

    public static HostManager instance() {
        return Loader.instance;
    }

    public synchronized String getHost(String componentId, String hosKey) {
        if (TextUtils.isEmpty(componentId) || TextUtils.isEmpty(hosKey)) {
            Log.w(TAG, "illegal params!! return default=[" + DEFAULT_HOST +
                    "], componentId=[" + componentId + "], hosKey=[" + hosKey + "]");
            return DEFAULT_HOST;
        }

        // Creates the inner map the first time a component is requested.
        if (!mHosts.containsKey(componentId)) {
            mHosts.put(componentId, new HashMap<String, String>());
        }

        String host;
        Map<String, String> componentMap = mHosts.get(componentId);

        if (componentMap.containsKey(hosKey)) {
            host = componentMap.get(hosKey);
        } else {
            // Whatever the lookup returns is cached, including the DEFAULT.HOST fallback passed
            // in, so a missing setting is not read again.
            host = Util.getHostFromConfig(componentId, hosKey, DEFAULT_HOST);
            componentMap.put(hosKey, host);
        }

        return host;
    }
}
