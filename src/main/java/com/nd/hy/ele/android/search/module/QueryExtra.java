package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 查询附加参数: the client type (system_android)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryExtra implements Serializable {

    @JsonProperty("app_type")
    private String appType;

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
