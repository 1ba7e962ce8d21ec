/*
 * Stores a single role appkey string under a fixed key in a SharedPrefCache named
 * ele_configs_role_appkey; updateCache writes on the calling thread and getValue reads it back.
 */
package com.nd.hy.android.configs.cache;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * 缓存账号的Role Appkey。
 */
public class RoleAppkeyCache {

    private static final String CACHE_NAME = "ele_configs_role_appkey";
    private static final String KEY = "role_appkey";
    private static final SharedPrefCache<String, String> cache =
            new SharedPrefCache<>(AppContextUtil.getContext(), CACHE_NAME, String.class);

    public static void updateCache(String value) {
        cache.put(KEY, value);
    }

    public static String getValue() {
        return cache.get(KEY);
    }

}
