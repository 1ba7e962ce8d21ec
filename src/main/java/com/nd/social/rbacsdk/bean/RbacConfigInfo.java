package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * RBAC 配置: 租户 id, 以及角色资源是否从 CDN 获取
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RbacConfigInfo implements Serializable {
    private static final long serialVersionUID = -3312865024138836409L;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("enable_cdn_role")
    private boolean mEnableCdnRole;

    public String getId() {
        return mId;
    }

    public boolean isEnableCdnRole() {
        return mEnableCdnRole;
    }
}
