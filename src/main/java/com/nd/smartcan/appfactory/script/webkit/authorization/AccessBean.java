package com.nd.smartcan.appfactory.script.webkit.authorization;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 一个业务模块的 js 接口访问权限
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessBean {

    /** 模块名 */
    private String name;
    /** 各接口的权限 */
    private List<AccessDetailBean> apis;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AccessDetailBean> getApis() {
        return apis;
    }

    public void setApis(List<AccessDetailBean> apis) {
        this.apis = apis;
    }
}
