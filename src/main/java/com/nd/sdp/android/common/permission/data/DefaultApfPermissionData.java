/*
 * Mutable holder that implements IApfPermissionData. Each setter stores one field and returns
 * this, so a caller can chain the setters and then pass the object to code that reads it only
 * through the interface getters.
 */
package com.nd.sdp.android.common.permission.data;

import java.util.List;

/**
 * 描述：默认APF自定义权限数据
 */
public class DefaultApfPermissionData implements IApfPermissionData {
    private boolean isUnkonw;
    /**
     * Starts as true, so an instance counts as enabled until setEnable(false) is called; the
     * unknown flag starts false and the other fields start null.
     */
    private boolean isEnable = true;
    private String permission;
    private String permissionName;
    private String permissionDesc;
    private List<String> permissionList;

    @Override
    public boolean isUnkonwn() {
        return isUnkonw;
    }

    @Override
    public boolean isEnable() {
        return isEnable;
    }

    public DefaultApfPermissionData setUnkonw(boolean unkonw) {
        isUnkonw = unkonw;
        return this;
    }

    @Override
    public String getPermission() {
        return permission;
    }

    @Override
    public List<String> getPermissionList() {
        return permissionList;
    }

    @Override
    public String getPermissionName() {
        return permissionName;
    }

    @Override
    public String getPermissionDesc() {
        return permissionDesc;
    }

    public DefaultApfPermissionData setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public DefaultApfPermissionData setPermissionName(String permissionName) {
        this.permissionName = permissionName;
        return this;
    }

    public DefaultApfPermissionData setPermissionDesc(String permissionDesc) {
        this.permissionDesc = permissionDesc;
        return this;
    }

    /**
     * Stores the caller's list reference itself, and getPermissionList returns that same
     * reference, so later changes to the list show through.
     */
    public DefaultApfPermissionData setPermissionList(List<String> permissionList) {
        this.permissionList = permissionList;
        return this;
    }

    public DefaultApfPermissionData setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }
}
