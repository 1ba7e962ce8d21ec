/*
 * Holds a token provider, a session provider or both, and exposes whichever is present, preferring
 * the token provider. getTokenInfo fetches a token and rejects it unless its token, policy and
 * date fields are all non-empty.
 */
package com.nd.smartcan.content.obj.auth;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class Authorization {
    protected IGetToken mToken;

    protected IGetSession mSession;

    public Authorization(IGetToken iGetToken, IGetSession iGetSession) {
        this.mToken = iGetToken;
        this.mSession = iGetSession;
    }

    public Authorization(IGetToken iGetToken) {
        this.mToken = iGetToken;
    }

    public Authorization(IGetSession iGetSession) {
        this.mSession = iGetSession;
    }

    /**
     * Returns the IGetToken when one is set, otherwise the IGetSession, which may itself be null.
     * isToken tells which type to expect.
     */
    public Object getAuthorization() {
        if (mToken != null) {
            return mToken;
        } else {
            return mSession;
        }
    }

    public boolean isToken() {
        return mToken != null;
    }

    public boolean isSession() {
        return mSession != null;
    }

    /**
     * Returns null without error when no token provider is set. A fetched result that is null, or
     * that lacks token, policy or dateTime, throws instead.
     */
    public TokenInfo getTokenInfo(IGetToken.TokenType type, String serviceName, String bucket, String relativePath) throws Exception {
        if (mToken == null) {
            return null;
        }
        TokenInfo info = mToken.getToken(type, serviceName, bucket, relativePath);
        if (info == null) {
            throw new Exception("tokenInfo must not be null");
        }
        if (info.token == null || info.token.equals("")) {
            throw new Exception("token must not be null");
        }
        if (info.policy == null || info.policy.equals("")) {
            throw new Exception("policy must not be null");
        }
        if (info.dateTime == null || info.dateTime.equals("")) {
            throw new Exception("date must not be null");
        }
        return info;

    }

    public IGetToken getToken() {
        return mToken;
    }

    public IGetSession getSession() {
        return mSession;
    }

}
