package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The tenant of one study entry as the study gateway sends it: app id, biz type and org id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ITenantVoImpl implements ITenantVo, Serializable {

    @JsonProperty("app_id")
    private String appId;

    @JsonProperty("biz_type")
    private String bizType;

    @JsonProperty("org_id")
    private Long orgId;

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public void setAppId(String appId) {
        this.appId = appId;
    }

    @Override
    public String getBizType() {
        return bizType;
    }

    @Override
    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    @Override
    public Long getOrgId() {
        return orgId;
    }

    @Override
    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
