package com.nd.sdp.android.appraise.utils;

/**
 * 容器类型 3（others_wjt 或带 group_code 的他人评价）按角色分 tab
 */
public class IsRoleTabUtil {

    private static final int CONTAINER_TYPE_ROLE = 3;

    private IsRoleTabUtil() {
    }

    public static boolean isRoleTab(int containerType) {
        return containerType == CONTAINER_TYPE_ROLE;
    }
}
