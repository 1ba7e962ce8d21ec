package com.nd.smartcan.accountclient.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 图形验证码
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Captcha {

    /** 验证码会话 id */
    @JsonProperty("tid")
    private String tid;

    /** 验证码图片地址 */
    @JsonProperty("url")
    private String url;

    public String getTId() {
        return tid;
    }

    public String getUrl() {
        return url;
    }
}
