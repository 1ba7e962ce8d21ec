/*
 * Read-only view of one permission entry: its identifier, related list, display name, description,
 * and enabled and unknown flags.
 */
package com.nd.sdp.android.common.permission.data;

import java.util.List;

/**
 * 描述：APF自定义校验权限接口
 */
public interface IApfPermissionData {

    boolean isUnkonwn();

    boolean isEnable();

    String getPermission();

    List<String> getPermissionList();

    String getPermissionName();

    String getPermissionDesc();
}
