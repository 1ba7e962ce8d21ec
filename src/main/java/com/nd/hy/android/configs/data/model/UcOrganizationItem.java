/*
 * Holds one organization entry from JSON: a project id, a client id and secret, a package key, an
 * alias and a favicon URL. It is exposed through getters and setters and can be Java-serialized
 * inside a UcOrganizations list.
 */
package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UcOrganizationItem implements Serializable {
    /**
     * A primitive long, so an absent "project_id" reads as 0.
     */
    @JsonProperty("project_id")
    private long projectId;
    /**
     * The JSON key is "client_id" while the Java name is clientid; the id is a long here but
     * clientSecret is a String.
     */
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


    public long getProjectId() {
        return projectId;
    }

    /**
     * The getter keeps the lowercase "id" in its name; the field annotation sets the JSON key
     * name.
     */
    public long getClientid() {
        return clientid;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getPackageKey() {
        return packageKey;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setClientid(long clientid) {
        this.clientid = clientid;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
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
