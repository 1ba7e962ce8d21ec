package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 服务的上传配置（内容服务旧接口），本地缓存一天
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceConfig {

    /**
     * 上传平台，如 s3
     */
    @JsonProperty("platform")
    private String platform;

    /**
     * 本地缓存的过期时间（毫秒）
     */
    @JsonProperty("expires_time")
    private long expires_time;

    public String getPlatform() {
        return platform;
    }

    public long getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }
}
