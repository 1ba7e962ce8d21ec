/*
 * Holds the result of a login call: account and user ids, access and refresh tokens, MAC key and
 * algorithm, and server and expiry times. Jackson fills the annotated fields from the response and
 * skips unknown keys. The encryption type, client login time and extra info are ignored by JSON
 * and are only filled through their setters afterwards. The setters also let callers build or
 * adjust an instance directly.
 */
package com.nd.uc.account.internal.bean.response.auth;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.uc.account.internal.bean.serialize.ServiceTimeDeserialize;

import java.util.Map;

/**
 * 登陆认证结果
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse {
    @JsonProperty("account_type")
    private String mAccountType;
    @JsonProperty("account_id")
    private String mAccountId;
    @JsonProperty("user_id")
    private String mUid;
    @JsonProperty("access_token")
    private String mAccessToken;
    /**
     * The raw expires_at value passes through ServiceTimeDeserialize to become a long; server_time
     * is converted the same way.
     */
    @JsonProperty("expires_at")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mExpireAt;
    @JsonProperty("refresh_token")
    private String mRefreshToken;
    @JsonProperty("mac_key")
    private String mMacKey;
    @JsonProperty("mac_algorithm")
    private String mMacAlgorithm;
    @JsonProperty("server_time")
    @JsonDeserialize(using = ServiceTimeDeserialize.class)
    private long mServerTime;

    /**
     * Null when the response omits source_token_account_type.
     */
    @JsonProperty("source_token_account_type")
    private String mSourceTokenAccountType;

    /**
     * Left at 0 when the response has no such key.
     */
    @JsonProperty("password_change_regularly_claim")
    private int mPswChangeRegularlyClaim;

    /**
     * There is no setter, so only deserialization sets it; it is false when absent.
     */
    @JsonProperty("weak_pwd")
    private boolean mWeakPsw;

    /**
     * Not bound to JSON; stays 0 until setEncryptType is called.
     */
    @JsonIgnore
    private int mEncryptType;

    // 未反序列化，由UC设置.
    @JsonIgnore
    private long mClientLoginTime;

    /**
     * Excluded from JSON and null until setExInfo stores a map; the getter returns that same map,
     * not a copy.
     */
    @JsonIgnore
    private Map<String, Object> mExInfo;

    public void setClientLoginTime(long clientLoginTime) {
        mClientLoginTime = clientLoginTime;
    }

    public String getAccountType() {
        return mAccountType;
    }

    public String getAccountId() {
        return mAccountId;
    }

    /**
     * Returns the value read from the user_id key.
     */
    public String getUid() {
        return mUid;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public long getExpireAt() {
        return mExpireAt;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public String getMacKey() {
        return mMacKey;
    }

    public String getMacAlgorithm() {
        return mMacAlgorithm;
    }

    public long getServerTime() {
        return mServerTime;
    }

    /**
     * Returns 0 if setClientLoginTime was never called after parsing.
     */
    public long getClientLoginTime() {
        return mClientLoginTime;
    }

    public int getEncryptType() {
        return mEncryptType;
    }

    public void setEncryptType(int encryptType) {
        mEncryptType = encryptType;
    }

    public void setAccountId(String accountId) {
        mAccountId = accountId;
    }

    public void setUid(String uid) {
        mUid = uid;
    }

    public void setMacKey(String macKey) {
        mMacKey = macKey;
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * Lets callers overwrite the deserialized expiry directly; no conversion is applied here,
     * unlike the JSON path.
     */
    public void setExpireAt(long expireAt) {
        mExpireAt = expireAt;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public void setMacAlgorithm(String macAlgorithm) {
        mMacAlgorithm = macAlgorithm;
    }

    public void setServerTime(long serverTime) {
        mServerTime = serverTime;
    }

    public Map<String, Object> getExInfo() {
        return mExInfo;
    }

    public void setExInfo(Map<String, Object> exInfo) {
        mExInfo = exInfo;
    }

    public String getSourceTokenAccountType() {
        return mSourceTokenAccountType;
    }

    public void setSourceTokenAccountType(String sourceTokenAccountType) {
        mSourceTokenAccountType = sourceTokenAccountType;
    }

    public int getPswChangeRegularlyClaim() {
        return mPswChangeRegularlyClaim;
    }

    public void setPswChangeRegularlyClaim(int pswChangeRegularlyClaim) {
        mPswChangeRegularlyClaim = pswChangeRegularlyClaim;
    }

    public boolean isWeakPsw() {
        return mWeakPsw;
    }
}
