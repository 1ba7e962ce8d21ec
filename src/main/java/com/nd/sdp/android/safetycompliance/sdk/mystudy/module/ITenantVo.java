/*
 * Identifies the tenant of a study unit by app id and business type, with a nullable Long org id.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

public interface ITenantVo {
    String getAppId();

    void setAppId(String appId);

    String getBizType();

    void setBizType(String bizType);

    Long getOrgId();

    void setOrgId(Long orgId);
}
