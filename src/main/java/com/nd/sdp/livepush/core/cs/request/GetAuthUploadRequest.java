/*
 * Request body for fetching an authorization token, serialized by Jackson under the snake_case
 * keys named in each JsonProperty. Fields that are not set keep their defaults: path falls back to
 * "/broadcast", and dentry_id and params to empty strings.
 */
package com.nd.sdp.livepush.core.cs.request;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

public class GetAuthUploadRequest extends MarsNetEntity {
    @JsonProperty("token_type")
    private String token_type = "upload";
    @JsonProperty("path")
    private String path       = "/broadcast";
    @JsonProperty("dentry_id")
    private String dentry_id  = "";
    @JsonProperty("params")
    private String params     = "";

    /**
     * This is the only constructor and it overwrites token_type, so the "upload" initializer is
     * always replaced by the caller's value.
     */
    public GetAuthUploadRequest(String tokenType) {
        this.token_type = tokenType;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDentry_id() {
        return dentry_id;
    }

    public void setDentry_id(String dentry_id) {
        this.dentry_id = dentry_id;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
