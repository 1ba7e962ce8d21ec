package com.nd.social.commonsdk.dao.shorturl.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ShortUrlPostBean implements Serializable {

    private static final long serialVersionUID = 5630361276917284124L;

    @JsonProperty("url")
    private String url;

    @JsonProperty("biz_type")
    private String bizType;

    public ShortUrlPostBean(String url, String bizType) {
        this.url = url;
        this.bizType = bizType;
    }

    public String getUrl() {
        return url;
    }

    public String getBizType() {
        return bizType;
    }
}
