/*
 * Resolves two independent im-core endpoints, each from its own configuration key with a built-in
 * default. The first call to each getter stores the result in its own static field, and later
 * calls reuse it.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

/**
 * im-core url 配置
 */
public class CoreUrlConfig {
    private static final String CORE_URL = "https://imcore.service.example/v0.2/api";
    private static final String PROPERTY_CORE_URL = "ENTITY_GROUP_URL";
    private static String mUrl;

    private static final String CORE_API_URL = "http://imcoreapi.service.example/v1.0/api";
    private static final String PROPERTY_CORE_API_URL = "IM_CORE_API";
    private static String mCoreApiUrl;

    /**
     * The value for getCoreUrl comes from the key "ENTITY_GROUP_URL"; an empty result, from an
     * unset key or an empty setting, selects CORE_URL.
     */
    public static String getCoreUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = IMConfigManager.getConfig(PROPERTY_CORE_URL);
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = CORE_URL;
            }
        }
        return mUrl;
    }

    public static String getCoreApiUrl() {
        if (TextUtils.isEmpty(mCoreApiUrl)) {
            mCoreApiUrl = IMConfigManager.getConfig(PROPERTY_CORE_API_URL);
            if (TextUtils.isEmpty(mCoreApiUrl)) {
                mCoreApiUrl = CORE_API_URL;
            }
        }
        return mCoreApiUrl;
    }
}
