/*
 * Groups the permissions a role holds under one service tenant id; a role's permission_groups key
 * holds a list of these, and each permission is an RbacPermissionInfo.
 */
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 角色-权限分组节点信息
 *
 */
public class RbacPermissionItem implements Serializable {

    private static final long serialVersionUID = -215452964666584689L;

    /**
     * service 租户id
     */
    @JsonProperty("service_tenant_id")
    private String mServiceTenantId;
    /**
     * 具体的权限信息
     */
    @JsonProperty("permissions")
    private List<RbacPermissionInfo> mRbacPermissionInfoList;

    public String getServiceTenantId() {
        return mServiceTenantId;
    }

    public void setServiceTenantId(String mServiceTenantId) {
        this.mServiceTenantId = mServiceTenantId;
    }

    /**
     * Null when the permissions key is absent from the JSON, as no empty list is assigned.
     */
    public List<RbacPermissionInfo> getRbacPermissionInfoList() {
        return mRbacPermissionInfoList;
    }

    public void setRbacPermissionInfoList(List<RbacPermissionInfo> mRbacPermissionInfoList) {
        this.mRbacPermissionInfoList = mRbacPermissionInfoList;
    }
}
