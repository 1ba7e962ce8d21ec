package com.nd.android.im.remind.sdk.basicService.config;

import com.nd.smartcan.accountclient.UCManager;

/**
 * 提醒SDK的配置：提醒服务地址和当前用户
 */
public class BusinessConfig {

    private static final String DEFAULT_SERVER_URL = "https://remind-api.example/v0.1";

    private static final BusinessConfig sInstance = new BusinessConfig();

    private String mServerUrl = DEFAULT_SERVER_URL;

    private BusinessConfig() {
    }

    public static BusinessConfig getInstance() {
        return sInstance;
    }

    /**
     * 当前登录用户的uid，未登录时为 0
     */
    public long getUserID() {
        return UCManager.getInstance().getCurrentUserId();
    }

    public String getServerUrl() {
        return mServerUrl;
    }

    public void setServerUrl(String serverUrl) {
        mServerUrl = serverUrl;
    }
}
