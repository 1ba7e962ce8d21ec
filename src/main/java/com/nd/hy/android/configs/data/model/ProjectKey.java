/*
 * Holds one project's numeric id, code and secret key as read from JSON under the keys "id",
 * "code" and "secret_key", with plain getters and setters and Java serialization support.
 */
package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ProjectKey implements Serializable {
    /**
     * A primitive long, so a JSON document without "id" leaves the value at 0 rather than null.
     */
    @JsonProperty("id")
    private long projectId;
    @JsonProperty("code")
    private String projectCode;
    /**
     * Kept as given, with no checks on length or format.
     */
    @JsonProperty("secret_key")
    private String secretKey;

    public void setProjectId(final long projectId) {
        this.projectId = projectId;
    }

    public void setSecretKey(final String secretKey) {
        this.secretKey = secretKey;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }
}
