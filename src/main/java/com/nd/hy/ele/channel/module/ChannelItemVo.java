package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 频道：id、标题、移动端地址、来源（第三方频道按跳转方式打开）、身份过滤配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelItemVo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("mobile_url")
    private String mobileUrl;

    @JsonProperty("source_type")
    private int sourceType;

    @JsonProperty("url_redirect_mode")
    private int urlRedirectMode;

    @JsonProperty("role_config")
    private int roleConfig;

    @JsonProperty("roles")
    private List<String> roles;

    @JsonProperty("mobile_enabled")
    private boolean mobileEnabled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getUrlRedirectMode() {
        return urlRedirectMode;
    }

    public void setUrlRedirectMode(int urlRedirectMode) {
        this.urlRedirectMode = urlRedirectMode;
    }

    public int getRoleConfig() {
        return roleConfig;
    }

    public void setRoleConfig(int roleConfig) {
        this.roleConfig = roleConfig;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public boolean isMobileEnabled() {
        return mobileEnabled;
    }

    public void setMobileEnabled(boolean mobileEnabled) {
        this.mobileEnabled = mobileEnabled;
    }
}
