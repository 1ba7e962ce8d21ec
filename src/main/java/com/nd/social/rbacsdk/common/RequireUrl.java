/*
 * Builds the role, resource and config request URLs by appending paths to a base URL that is still
 * an unresolved placeholder string.
 */
package com.nd.social.rbacsdk.common;

public class RequireUrl {

    public RequireUrl() {
    }

    /** baseUrl */
    public static final String BASE_URL = "${rbac_baseURL}";

    /** 获取角色列表url */
    public static final String RBACROLE_URL = BASE_URL + "roles/my";

    /** 获取鉴权码列表url */
    public static final String RESOURCES_URL = BASE_URL + "resources";

    /** 获取配置url */
    public static final String CONFIG_URL = BASE_URL + "configs";
}
