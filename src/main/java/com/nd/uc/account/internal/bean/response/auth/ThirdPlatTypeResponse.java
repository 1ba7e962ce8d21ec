/*
 * Maps one third-party login platform entry, with its proxy host, name, logo and type, from JSON.
 * Fields are set only by deserialization, as there are no setters; any key missing from the input
 * leaves its getter returning null.
 */
package com.nd.uc.account.internal.bean.response.auth;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 第三方登陆信息反序列化Bean
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdPlatTypeResponse {
    @JsonProperty("proxy_host")
    private String proxyHost;
    @JsonProperty("name")
    private String name;
    @JsonProperty("logo")
    private String logo;
    @JsonProperty("type")
    private String type;

    public String getProxyHost() {
        return proxyHost;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }
}
