/*
 * Holds the access token, MAC and nonce triple that is written to or read from JSON under
 * snake_case keys. Unlike the read-only entities, it has setters, so callers can fill it before
 * serialising.
 */
package com.nd.uc.account.internal.bean.entity;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The field annotations alone define the keys, because accessor detection is turned off.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class MacContent {

    @JsonProperty("access_token")
    private String mAccessToken;

    @JsonProperty("mac")
    private String mMac;

    @JsonProperty("nonce")
    private String mNonce;

    public MacContent() {
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public void setAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getMac() {
        return mMac;
    }

    public void setMac(String mMac) {
        this.mMac = mMac;
    }

    public String getNonce() {
        return mNonce;
    }

    public void setNonce(String mNonce) {
        this.mNonce = mNonce;
    }
}
