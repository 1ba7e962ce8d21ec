package com.nd.social.commonsdk.bean.shorturl;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 转换后的短链
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConvertUrl implements Serializable {

    private static final long serialVersionUID = -2210851207386352613L;

    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
