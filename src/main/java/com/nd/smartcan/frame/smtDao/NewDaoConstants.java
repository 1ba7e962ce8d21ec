package com.nd.smartcan.frame.smtDao;

import com.nd.smartcan.core.restful.ClientResource;

/**
 * SMTDao 的常量
 */
public final class NewDaoConstants {

    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    public static final String PATCH = "PATCH";

    /** 扩展信息：不带授权头 */
    public static final String NO_AUTHORIZATION = "_maf_no_authorization";
    /** 扩展信息：额外请求头（JSON 对象） */
    public static final String MAF_HEADER = "_maf_header";
    /** 扩展信息：列表结果的 key */
    public static final String LIST_KEY = "_maf_list_key";

    private NewDaoConstants() {
    }

    /**
     * 请求方法名对应 ClientResource 的方法常量，未知方法为 GET
     */
    public static int getMethodInt(String method) {
        if (POST.equalsIgnoreCase(method)) {
            return ClientResource.POST;
        } else if (PUT.equalsIgnoreCase(method)) {
            return ClientResource.PUT;
        } else if (DELETE.equalsIgnoreCase(method)) {
            return ClientResource.DELETE;
        } else if (PATCH.equalsIgnoreCase(method)) {
            return ClientResource.PATCH;
        }
        return ClientResource.GET;
    }
}
