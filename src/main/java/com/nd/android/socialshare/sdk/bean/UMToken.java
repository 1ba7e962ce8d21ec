package com.nd.android.socialshare.sdk.bean;

/**
 * 第三方平台授权得到的token
 */
public class UMToken {
    private SNSPair mPair;
    private String mToken;
    private String mOpenId;
    private String mExpireIn;
    private String mRefreshToken;
    private String mScope;
    private String mUmengSecret;

    private UMToken() {
    }

    public static UMToken buildToken(SNSPair pair, String token, String openId) {
        UMToken umToken = new UMToken();
        umToken.mPair = pair;
        umToken.mToken = token;
        umToken.mOpenId = openId;
        return umToken;
    }

    public SNSPair getPair() {
        return mPair;
    }

    public String getToken() {
        return mToken;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getExpireIn() {
        return mExpireIn;
    }

    public void setExpireIn(String expireIn) {
        mExpireIn = expireIn;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        mRefreshToken = refreshToken;
    }

    public String getScope() {
        return mScope;
    }

    public void setScope(String scope) {
        mScope = scope;
    }

    public String getUmengSecret() {
        return mUmengSecret;
    }

    public void setUmengSecret(String umengSecret) {
        mUmengSecret = umengSecret;
    }
}
