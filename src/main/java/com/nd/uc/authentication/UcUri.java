package com.nd.uc.authentication;

/**
 * 用户中心服务地址的默认值（未配置 UCBaseUrlV10 时使用）
 */
public final class UcUri {

    private static final String UC_SERVER_URL = "https://aqapi.vendor.example/";

    private UcUri() {
    }

    public static String getUcServerUrl() {
        return UC_SERVER_URL;
    }
}
