package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 服务配置（services/serviceName/{name}接口的返回）：存储平台，以及本地缓存的过期时间
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceConfig {

    @JsonProperty("platform")
    private String platform;

    @JsonProperty("name")
    private String name;

    /**
     * 本地缓存的过期时间（毫秒），不是服务端的字段
     */
    @JsonProperty("expires_time")
    private long expires_time;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getExpires_time() {
        return expires_time;
    }

    public void setExpires_time(long expires_time) {
        this.expires_time = expires_time;
    }
}
