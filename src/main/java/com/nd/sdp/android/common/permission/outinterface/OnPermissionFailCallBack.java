package com.nd.sdp.android.common.permission.outinterface;

import java.util.List;

/**
 * 描述： 申请权限失败回调
 */

public interface OnPermissionFailCallBack {
    /**
     *
     * @param failedList 权限列表
     * @param state 权限状态
     */
    void onFail(List<String> failedList, PermissionState state);
}
