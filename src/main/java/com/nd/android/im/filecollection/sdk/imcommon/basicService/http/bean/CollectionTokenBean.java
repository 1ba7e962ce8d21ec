/*
 * Holds a token response: error info, server date-time, token, policy and expiry. Each is kept as
 * the raw JSON string, and none of them is parsed or checked here.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CollectionTokenBean {
    /**
     * The error text comes back in the same object as the token, so callers must inspect it along
     * with the token.
     */
    @JsonProperty(value = "error_info")
    protected String mErrorInfo = "";
    @JsonProperty(value = "date_time")
    protected String mDateTime = "";
    @JsonProperty(value = "token")
    protected String mToken = "";
    @JsonProperty(value = "policy")
    protected String mPolicy = "";
    /**
     * The "expire_at" key is stored as a string, and nothing here compares it to the current time.
     */
    @JsonProperty(value = "expire_at")
    protected String mExpireTime = "";

    @JsonIgnore
    public String getErrorInfo() {
        return mErrorInfo;
    }

    @JsonIgnore
    public void setErrorInfo(String mErrorInfo) {
        this.mErrorInfo = mErrorInfo;
    }

    @JsonIgnore
    public String getDateTime() {
        return mDateTime;
    }

    @JsonIgnore
    public void setDateTime(String mDateTime) {
        this.mDateTime = mDateTime;
    }

    @JsonIgnore
    public String getToken() {
        return mToken;
    }

    @JsonIgnore
    public void setToken(String mToken) {
        this.mToken = mToken;
    }

    @JsonIgnore
    public String getPolicy() {
        return mPolicy;
    }

    @JsonIgnore
    public void setPolicy(String mPolicy) {
        this.mPolicy = mPolicy;
    }

    @JsonIgnore
    public String getExpireTime() {
        return mExpireTime;
    }

    @JsonIgnore
    public void setExpireTime(String mExpireTime) {
        this.mExpireTime = mExpireTime;
    }
}
