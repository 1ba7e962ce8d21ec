/*
 * Keeps one mutable configuration per tenant id in a static map. get creates and registers a
 * default config, with background video play off, on first use. remove discards it, so the next
 * get starts again from the defaults.
 */
package com.nd.hy.android.platform.course.core.utils;

import java.util.HashMap;
import java.util.Map;

public class CourseTenantConfig {
    private static final Map<String, CourseTenantConfig> sConfigs    = new HashMap<String, CourseTenantConfig>();
    private boolean                                      isVideoBgPlay = false;

    private CourseTenantConfig() {
    }

    public static CourseTenantConfig get(String tenantId) {
        CourseTenantConfig config = sConfigs.get(tenantId);

        if (config == null) {
            config = new CourseTenantConfig();
        }

        // The put runs on every call, so an id seen for the first time is registered here.
        sConfigs.put(tenantId, config);

        return config;
    }

    public void setVideoBgPlay(boolean videoBgPlay) {
        isVideoBgPlay = videoBgPlay;
    }

    public boolean isVideoBgPlay() {
        return isVideoBgPlay;
    }

    public static void remove(String tenantId) {
        sConfigs.remove(tenantId);
    }
}
