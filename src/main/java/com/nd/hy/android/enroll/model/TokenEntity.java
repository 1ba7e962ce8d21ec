/*
 * Token descriptor of four strings that Jackson writes out under their @JsonProperty snake_case
 * names. The class has setters and two constructors but no getters, so those annotations on the
 * private fields are what expose the values to the mapper. params is a single String rather than a
 * nested object.
 */
package com.nd.hy.android.enroll.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * AccessToken Entity
 *
 */
public class TokenEntity {

    @JsonProperty("token_type")
    private String tokenType;
    @JsonProperty("path")
    private String path;
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("params")
    private String params;

    public TokenEntity(){}

    public TokenEntity(String tokenType, String path,
                       String dentryId, String params) {

        this.tokenType = tokenType;
        this.path = path;
        this.dentryId = dentryId;
        this.params = params;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDentryId(String dentryId) {
        this.dentryId = dentryId;
    }

    public void setParams(String params) {
        this.params = params;
    }

}
