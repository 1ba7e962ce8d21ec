package com.nd.richeditor.debug;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the demo token request; Jackson writes each field under the key of its annotation.
 */
public class RequestTokenBody {

    @JsonProperty("dentry_id")
    private String dentryId;

    @JsonProperty("scope")
    private String scope;

    @JsonProperty("token_type")
    private String tokenType;

    @JsonProperty("path")
    private String path;

    @JsonProperty("params")
    private String params;

    public String getDentryId() {
        return dentryId;
    }

    public String getScope() {
        return scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getPath() {
        return path;
    }

    public String getParams() {
        return params;
    }

    public static class Builder {
        private final RequestTokenBody mBody = new RequestTokenBody();

        public Builder dentryId(String dentryId) {
            mBody.dentryId = dentryId;
            return this;
        }

        public Builder scope(String scope) {
            mBody.scope = scope;
            return this;
        }

        public Builder tokenType(String tokenType) {
            mBody.tokenType = tokenType;
            return this;
        }

        public Builder path(String path) {
            mBody.path = path;
            return this;
        }

        public Builder params(String params) {
            mBody.params = params;
            return this;
        }

        public RequestTokenBody build() {
            return mBody;
        }
    }
}
