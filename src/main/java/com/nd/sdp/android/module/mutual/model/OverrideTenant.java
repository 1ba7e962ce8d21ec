/*
 * Holds the pair of override values, a business type and a tenant id, that CommunityChannelsVo
 * carries under override_tenant. Jackson binds both by snake_case names, and each has a plain
 * getter and setter.
 */
package com.nd.sdp.android.module.mutual.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OverrideTenant {
    @JsonProperty("override_sdp_biz_type")
    private String overrideSdpBizType;

    @JsonProperty("override_sdp_tenant_id")
    private String overrideSdpTenantId;

    public String getOverrideSdpBizType() {
        return overrideSdpBizType;
    }

    public void setOverrideSdpBizType(String overrideSdpBizType) {
        this.overrideSdpBizType = overrideSdpBizType;
    }

    public String getOverrideSdpTenantId() {
        return overrideSdpTenantId;
    }

    public void setOverrideSdpTenantId(String overrideSdpTenantId) {
        this.overrideSdpTenantId = overrideSdpTenantId;
    }
}
