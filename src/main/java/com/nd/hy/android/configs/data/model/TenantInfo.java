/*
 * Carries a business type, a project id and an optional app key as plain strings. It can be
 * Java-serialized and is built only through its two constructors, because no no-argument
 * constructor is declared.
 */
package com.nd.hy.android.configs.data.model;

import java.io.Serializable;

/**
 * App 项目相关信息
 */

public class TenantInfo implements Serializable{

    private String bizType;
    private String projectId;


    /**
     * Only the three-argument constructor or the setter assigns it.
     */
    @Deprecated
    private String appkey;

    /**
     * Leaves appkey null, so callers of getAppkey must handle null for objects built this way.
     */
    public TenantInfo(String bizType, String projectId) {
        this.bizType = bizType;
        this.projectId = projectId;
    }

    public TenantInfo(String bizType, String projectId, String appkey) {
        this.bizType = bizType;
        this.projectId = projectId;
        this.appkey = appkey;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }
}
