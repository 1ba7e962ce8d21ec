/*
 * Check callback that also receives the permissions reported as unknown.
 */
package com.nd.sdp.android.common.permission.listener;

import java.util.List;

public interface IPermissionAllCallBack extends IPermissionCheckCallBack {
    void onUnknown(List<String> unKnowPermissionList, boolean isIn);
}
