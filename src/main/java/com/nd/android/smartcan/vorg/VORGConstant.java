/*
 * Holds the virtual-organization API version, the host chosen for each UC environment, and the key
 * and placeholder used to bind the VORG base URL into the global HTTP config.
 */
package com.nd.android.smartcan.vorg;

import com.nd.smartcan.accountclient.UCEnv;

/**
 * VORG相关常量定义类
 */
public final class VORGConstant {

    /**
     * 虚拟组织接口版本
     */
    public static final String UC_VORG_VERSION = "v0.1/";

    public static final String UCVORG_PRODUCT_HOST = "https://ucvorg.vendor.example/";

    private VORGConstant() {
	}

    /**
     * 获取虚拟组织UC服务器地址
     * 
     * @param env
     * @return String
     */
    public static String getUcVORGServerUrl(UCEnv env) {
        // A null environment gets the production host, the same as any environment the switch does
        // not list.
        if (env == null) {
            return UCVORG_PRODUCT_HOST;
        }

        // Development, Test, QA and PreProduct all share the beta host, and PartyHome has its own
        // host.
        switch (env) {
        case Development:
        case Test:
        case QA:
        case PreProduct:
            return "https://ucvorg-beta.vendor.example/";
        case PartyHome:
            return "https://vorg.partyhome.example/";
        default:
            return UCVORG_PRODUCT_HOST;
        }
    }
    
    /**
     * http配置参数中UC虚拟组织地址配置关键字
     */
    public final static String HTTP_CONFIG_KEY_UC_VORG_BASE_URL = "UCVORGBaseUrl";
    
    /** UC虚拟组织地址配置值 */
    public final static String HTTP_CONFIG_VALUE_UC_VORG_BASE_URL = "${UCVORGBaseUrl}";
}
