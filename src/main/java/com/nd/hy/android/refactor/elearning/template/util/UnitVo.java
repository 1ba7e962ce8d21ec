package com.nd.hy.android.refactor.elearning.template.util;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 卡片对应的学习单元, 只取打开详情页要用的租户信息:
 * override_tenant 为组合模板的租户, tenant 为原生模板的租户
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UnitVo implements Serializable {

    @JsonProperty("override_tenant")
    private OverrideTenant overrideTenant;

    @JsonProperty("tenant")
    private Tenant tenant;

    public OverrideTenant getOverrideTenant() {
        return overrideTenant;
    }

    public Tenant getTenant() {
        return tenant;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OverrideTenant implements Serializable {

        @JsonProperty("override_sdp_biz_type")
        private String overrideSdpBizType;

        @JsonProperty("override_sdp_tenant_id")
        private String overrideSdpTenantId;

        public String getOverrideSdpBizType() {
            return overrideSdpBizType;
        }

        public String getOverrideSdpTenantId() {
            return overrideSdpTenantId;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tenant implements Serializable {

        @JsonProperty("biz_type")
        private String bizType;

        public String getBizType() {
            return bizType;
        }
    }
}
