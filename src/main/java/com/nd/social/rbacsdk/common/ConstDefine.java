/*
 * Holds string constants: the rbac_baseURL placeholder and its key name, and the client type value
 * "Android".
 */
package com.nd.social.rbacsdk.common;

public class ConstDefine {

    public static class UrlResourceConst {
        public static final String URL_RESOURCE_CONTENT = "${rbac_baseURL}";
        public static final String URL_RESOURCE_KEY = "rbac_baseURL";
    }

    /**
     * 终端类型
     */
    public static final String FORUM_CLIENT_TYPE = "Android";
}
