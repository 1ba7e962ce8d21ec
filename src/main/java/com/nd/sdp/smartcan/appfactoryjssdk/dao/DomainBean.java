/*
 * Holder for one default_domain string, read and written only through its getter and setter.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.dao;

/**
 * Sdk的domain判空 配置返回的实体类
 */
public class DomainBean {

    private String default_domain;

    public String getDefault_domain() {
        return default_domain;
    }

    public void setDefault_domain(String default_domain) {
        this.default_domain = default_domain;
    }
}
