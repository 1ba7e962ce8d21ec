package com.nd.sdp.android.common.permission.listener;

import com.nd.sdp.android.common.permission.outinterface.PermissionErrorCode;

import java.util.List;

/**
 * 描述：权限校验结果
 */
public interface IPermissionCallBack {
    /**
     * 权限校验成功列表
     *
     * @param successPermissionList 实际权限校验列表
     * @param isIn                  是否是调用权限检测方法
     */
    void onSuccess(List<String> successPermissionList, boolean isIn);

    /**
     * 权限校验失败列表
     *
     * @param errorPermissionList 实际权限校验列表
     * @param isIn                是否是调用权限检测方法
     * @param errorCodePermission 错误码
     * @param content             错误内容
     */
    void onFail(List<String> errorPermissionList, boolean isIn, PermissionErrorCode errorCodePermission, String content);
}
