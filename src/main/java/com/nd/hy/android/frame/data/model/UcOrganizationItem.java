package com.nd.hy.android.frame.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One project of the user's organization (frame package's model).
 */
public class UcOrganizationItem implements Serializable {

    @JsonProperty("project_id")
    private long projectId;

    @JsonProperty("client_id")
    private long clientid;

    @JsonProperty("client_secret")
    private String clientSecret;

    @JsonProperty("package_key")
    private String packageKey;

    @JsonProperty("alias")
    private String alias;

    @JsonProperty("favicon_url")
    private String faviconUrl;

    public UcOrganizationItem() {
    }

    public UcOrganizationItem(long projectId, long clientid, String clientSecret, String packageKey, String alias, String faviconUrl) {
        this.projectId = projectId;
        this.clientid = clientid;
        this.clientSecret = clientSecret;
        this.packageKey = packageKey;
        this.alias = alias;
        this.faviconUrl = faviconUrl;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getClientid() {
        return clientid;
    }

    public void setClientid(long clientid) {
        this.clientid = clientid;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setPackageKey(String packageKey) {
        this.packageKey = packageKey;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }
}
