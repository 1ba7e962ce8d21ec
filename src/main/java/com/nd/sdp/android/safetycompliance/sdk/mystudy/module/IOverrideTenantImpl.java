package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

/**
 * Jackson maps each field to its snake_case JSON key, e.g. override_sdp_tenant_id. Renaming a
 * field does not change the key, but editing the annotation does.
 */
public class IOverrideTenantImpl implements IOverrideTenant, Serializable {

    /**
     * override sdp app id.
     */
    @JsonProperty("override_sdp_app_id")
    private String overrideSdpAppId;

    /**
     * override sdp biz type.
     */
    @JsonProperty("override_sdp_biz_type")
    private String overrideSdpBizType;

    /**
     * override sdp tenant id.
     */
    @JsonProperty("override_sdp_tenant_id")
    private Long overrideSdpTenantId;

    /**
     * Gets override sdp app id.
     *
     * @return the override sdp app id
     */
    @Override
    public String getOverrideSdpAppId() {
        return overrideSdpAppId;
    }

    /**
     * Sets override sdp app id.
     *
     * @param overrideSdpAppId the override sdp app id
     */
    @Override
    public void setOverrideSdpAppId(String overrideSdpAppId) {
        this.overrideSdpAppId = overrideSdpAppId;
    }

    /**
     * Gets override sdp biz type.
     *
     * @return the override sdp biz type
     */
    @Override
    public String getOverrideSdpBizType() {
        return overrideSdpBizType;
    }

    /**
     * Sets override sdp biz type.
     *
     * @param overrideSdpBizType the override sdp biz type
     */
    @Override
    public void setOverrideSdpBizType(String overrideSdpBizType) {
        this.overrideSdpBizType = overrideSdpBizType;
    }

    /**
     * Gets override sdp tenant id.
     *
     * @return the override sdp tenant id
     */
    @Override
    public Long getOverrideSdpTenantId() {
        return overrideSdpTenantId;
    }

    /**
     * Sets override sdp tenant id.
     *
     * @param overrideSdpTenantId the override sdp tenant id
     */
    @Override
    public void setOverrideSdpTenantId(Long overrideSdpTenantId) {
        this.overrideSdpTenantId = overrideSdpTenantId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IOverrideTenantImpl that = (IOverrideTenantImpl) o;
        // Compares all three fields, and two nulls count as equal.
        return Objects.equals(overrideSdpAppId, that.overrideSdpAppId)
                && Objects.equals(overrideSdpBizType, that.overrideSdpBizType)
                && Objects.equals(overrideSdpTenantId, that.overrideSdpTenantId);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals.
        return Objects.hash(overrideSdpAppId, overrideSdpBizType, overrideSdpTenantId);
    }

    @Override
    public String toString() {
        // The two strings are quoted but the tenant id is not. A missing id prints as null.
        return "IOverrideTenantImpl{" +
                "overrideSdpAppId='" + overrideSdpAppId + '\'' +
                ", overrideSdpBizType='" + overrideSdpBizType + '\'' +
                ", overrideSdpTenantId=" + overrideSdpTenantId +
                '}';
    }
}
