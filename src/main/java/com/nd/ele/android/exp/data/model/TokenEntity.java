/*
 * Builds a token request body. Callers either use the four-argument constructor or call the
 * setters, and Jackson then writes the fields out under their @JsonProperty names. There are no
 * getters, because the annotations make the private fields visible to Jackson.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TokenEntity {

    @JsonProperty("token_type")
    private String tokenType;
    @JsonProperty("path")
    private String path;
    @JsonProperty("dentry_id")
    private String dentryId;
    @JsonProperty("params")
    private String params;

    /**
     * Leaves all four fields null, so a caller must fill them through the setters before the
     * object is written out.
     */
    public TokenEntity(){

    }

    /**
     * Assigns the arguments as given, with no null or format checks.
     */
    public TokenEntity(String tokenType, String path, String dentryId, String params) {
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
