package com.nd.hy.android.frame.data.model;

/**
 * 页面地址（cmp）用到的参数名
 */
public class CmpConstant {

    /** 网页地址带上的组织 id */
    public static final String CMP_SDP_ORG_ID = "sdp-org-id";
    /** 网页地址带上的业务类型 */
    public static final String CMP_SDP_BIZ_TYPE = "sdp-biz-type";
    /** 网页地址带上的应用 id */
    public static final String CMP_SDP_APP_ID = "sdp-app-id";
    /** 页面地址带上的业务类型 */
    public static final String CMP_BIZ_TYPE = "bizType";
    /** 路由地址: 路由页面（已带 targetCmp 参数）, 项目 id, 应用 key（已编码） */
    public static final String CMP_ROUTE = "%s&projectId=%s&appKey=%s";
}
