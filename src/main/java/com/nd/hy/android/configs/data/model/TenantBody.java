package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Tenant record of a micro service; carries the tenant's biz type.
 */
public class TenantBody implements Serializable {

    @JsonProperty("tenant_id")
    private String tenantId;

    @JsonProperty("biz_type")
    private String bizType;

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
