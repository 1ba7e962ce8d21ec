package com.nd.smartcan.core.restful;

/**
 * ClientResource 的全局开关
 */
public final class ClientResourceOption {

    private static volatile boolean sNetworkConverterEnabled = false;

    private ClientResourceOption() {
    }

    /**
     * 是否启用网络地址转换(DNS 优化)
     */
    public static void enableNetworkConverter(boolean enable) {
        sNetworkConverterEnabled = enable;
    }

    public static boolean isNetworkConverterEnabled() {
        return sNetworkConverterEnabled;
    }
}
