/*
 * Result callback extended with notices for disabled permissions and for cancellation; onCancel
 * carries the same isIn flag as the success and fail results.
 */
package com.nd.sdp.android.common.permission.listener;

import java.util.List;

/**
 * 描述：权限校验回调
 */
public interface IPermissionCheckCallBack extends IPermissionCallBack {
    /**
     * 权限被禁用
     *
     * @param disablePermissionList 被禁用的权限列表
     */
    void onDisable(List<String> disablePermissionList);

    void onCancel(boolean isIn);
}
