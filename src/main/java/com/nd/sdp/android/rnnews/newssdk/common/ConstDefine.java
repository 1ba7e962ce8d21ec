/*
 * Groups string constants: a client-type label, the trade_baseURL placeholder and the bare key
 * that NewsConfigManager binds, and one REST parameter key.
 */
package com.nd.sdp.android.rnnews.newssdk.common;

/**
 * 常量定义
 *
 */
public class ConstDefine {

    public static final String FORUM_CLIENT_TYPE = "Android";

    /**
     * 资源类常量
     */
    public static class UrlResourceConst {
        public static final String URL_RESOURCE_CONTENT = "${trade_baseURL}";
        /**
         * The placeholders in URL_RESOURCE_CONTENT and RequireUrl.BASE_URL use this same name.
         */
        public static final String URL_RESOURCE_KEY = "trade_baseURL";
    }

    /**
     * rest参数Key
     */
    public static class ParamKeyConst {

        public static final String ADDITION = "addition";
    }
}
