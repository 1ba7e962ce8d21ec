/*
 * Extends the role bean with a service tenant id and a list of resources, so one JSON object can
 * carry every role field plus the resources key.
 */
package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 资源列表项
 *
 */
public class ResourceListItem extends RbacRoleInfo implements Serializable {

    private static final long serialVersionUID = -215452964666584689L;
    /**
     * service 租户id
     */
    @JsonProperty("service_tenant_id")
    private String mServiceTenantId;
    /**
     * 资源列表
     */
    @JsonProperty("resources")
    private List<ResourceInfo> mResourceInfoList;

    public String getServiceTenantId() {
        return mServiceTenantId;
    }

    public void setServiceTenantId(String mServiceTenantId) {
        this.mServiceTenantId = mServiceTenantId;
    }

    /**
     * Null when the resources key is missing; the entries are ResourceInfo, whose remark is never
     * stored.
     */
    public List<ResourceInfo> getResourceInfoList() {
        return mResourceInfoList;
    }

    public void setResourceInfoList(List<ResourceInfo> mResourceInfoList) {
        this.mResourceInfoList = mResourceInfoList;
    }
}
