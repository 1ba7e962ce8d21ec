/*
 * Holds a login result read from JSON: the user id, the access and refresh tokens, the MAC key and
 * algorithm, and the expiry and server times. Each field is bound by its JsonProperty name and
 * read back only through the LoginResult getters.
 */
package com.nd.social3.org.internal.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.social3.org.LoginResult;

import java.util.Date;

public class LoginResultInternal implements LoginResult {

    @JsonProperty("user_id")
    private long mUid;

    @JsonProperty("access_token")
    private String mAccessToken;

    /**
     * The JSON mapper turns expires_at and server_time into Date, so the formats it accepts depend
     * on how that mapper is set up.
     */
    @JsonProperty("expires_at")
    private Date mExpiresAt;

    @JsonProperty("refresh_token")
    private String mRefreshToken;

    @JsonProperty("mac_key")
    private String mMacKey;

    @JsonProperty("mac_algorithm")
    private String mMacAlgorithm;

    @JsonProperty("server_time")
    private Date mServerTime;

    @Override
    public long getUid() {
        return mUid;
    }

    @Override
    public String getAccessToken() {
        return mAccessToken;
    }

    @Override
    public Date getExpiresAt() {
        return mExpiresAt;
    }

    @Override
    public String getRefreshToken() {
        return mRefreshToken;
    }

    @Override
    public String getMacKey() {
        return mMacKey;
    }

    @Override
    public String getMacAlgorithm() {
        return mMacAlgorithm;
    }

    @Override
    public Date getServerTime() {
        return mServerTime;
    }
}
