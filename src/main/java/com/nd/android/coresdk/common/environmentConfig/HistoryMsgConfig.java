/*
 * Resolves the message-search base URL from configuration on first use, caching it and falling
 * back to the built-in URL held in mHistoryMsgUrl.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

/**
 * im历史消息url配置
 */
public final class HistoryMsgConfig {

    private static String mHistoryMsgUrl = "https://im-message-search.service.example/v2.0/";
    private static String mUrl;
    private static final String PROPERTY_HISTORY_MSG_URL = "HISTORY_MSG_URL";

    public static String getHistoryMsgService() {
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = IMConfigManager.getConfig(PROPERTY_HISTORY_MSG_URL);
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = mHistoryMsgUrl;
            }
        }
        return mUrl;
    }

}
