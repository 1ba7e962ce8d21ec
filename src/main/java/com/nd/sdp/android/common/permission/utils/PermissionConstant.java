/*
 * Holds fixed keys, the preferences file name that PermissionInnerUtils records granted
 * permissions into, and a request code.
 */
package com.nd.sdp.android.common.permission.utils;

/**
 * 常量数据
 */
public class PermissionConstant {
    public final static String PERMISSION_NAME = "permissionName";
    public final static String PERMISSION_DESC  = "permissionDesc";
    public final static String PERMISSION       = "permission";
    public final static String PERMISSION_LIST  = "permissionList";

    /**
     * Preferences file in which recordPermission stores each granted permission name with the
     * value true.
     */
    public final static String SP_NAME      = "sp_nd_permission";

    public final static int ND_PERMISSION_REQUEST_CODE = 10025;

    /**
     *  用于权限sdk存储权限配置json文件版本号key
     */
    public static final String SP_PERMISSION_VERSION_KEY = "sp_apf_permission_version";
    /**
     *  用于权限sdk存储权限配置json文件内容key
     */
    public static final String SP_PERMISSION_JSON_KEY = "sp_apf_permission_json";
}
