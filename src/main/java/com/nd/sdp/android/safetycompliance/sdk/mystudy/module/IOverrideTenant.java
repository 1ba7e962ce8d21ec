/*
 * Holds three override values for a study unit: app id, business type and tenant id. The tenant id
 * is a nullable Long.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

public interface IOverrideTenant {
    String getOverrideSdpAppId();

    void setOverrideSdpAppId(String overrideSdpAppId);

    String getOverrideSdpBizType();

    void setOverrideSdpBizType(String overrideSdpBizType);

    Long getOverrideSdpTenantId();

    void setOverrideSdpTenantId(Long overrideSdpTenantId);
}
