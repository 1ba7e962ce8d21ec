/*
 * Resolves the im-tools base URL once from the "APP_MENU_URL" configuration key, caches it
 * statically and falls back to the built-in URL when the key is empty.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

/**
 * im消息插件url配置
 *
 */
public class CoreToolsUrlConfig {
    private static final String PROPERTY_CORE_TOOLS_URL = "APP_MENU_URL";//系统配置配置im-tools

    private static final String CORE_TOOLS_URL = "https://im-tools.service.example/v0.1";
    private static String mUrl;

    public static String getCoreToolsUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = IMConfigManager.getConfig(PROPERTY_CORE_TOOLS_URL);
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = CORE_TOOLS_URL;
            }
        }
        return mUrl;
    }
}
