/*
 * Request body for the auth_upload call. It extends GetAuthUploadResp but overrides getPath and
 * setPath with its own path field, so callers see this request's path rather than the inherited
 * one. Unknown JSON keys are ignored.
 */
package com.nd.sdp.live.core.cs.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.cs.response.GetAuthUploadResp;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetAuthUploadRequest extends GetAuthUploadResp {
    @JsonProperty("token_type")
    private String token_type = "upload";

    /**
     * Default remote path, used when setPath is not called.
     */
    @JsonProperty("path")
    private String path = "/broadcast";

    @JsonProperty("dentry_id")
    private String dentry_id;

    /**
     * Starts as an empty string, whereas dentry_id starts null.
     */
    @JsonProperty("params")
    private String params = "";

    /**
     * AuthUploadToken passes in the name of the client's token type enum constant.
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

    @Override
    public String getPath() {
        return path;
    }

    @Override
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
