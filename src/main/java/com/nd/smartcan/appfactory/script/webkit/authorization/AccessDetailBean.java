package com.nd.smartcan.appfactory.script.webkit.authorization;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 一个 js 接口是否允许访问
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessDetailBean {

    private String api;
    private boolean permitted;

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public boolean isPermitted() {
        return permitted;
    }

    public void setPermitted(boolean permitted) {
        this.permitted = permitted;
    }
}
