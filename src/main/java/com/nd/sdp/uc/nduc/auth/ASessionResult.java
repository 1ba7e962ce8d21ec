/*
 * Session result built directly from a known session id and key; it always reports a normal state
 * and refuses op-count queries.
 */
package com.nd.sdp.uc.nduc.auth;

import com.nd.smartcan.accountclient.model.SessionResult;

public class ASessionResult extends SessionResult {

    private String mSessionId;
    private String mSessionKey;

    public ASessionResult(String sessionId, String sessionKey) {
        mSessionId = sessionId;
        mSessionKey = sessionKey;
    }

    @Override
    public String getSessionId() {
        return mSessionId;
    }

    @Override
    public String getSessionKey() {
        return mSessionKey;
    }

    @Override
    public int getOpCount() {
        // Callers must branch on isNormal instead, since this subclass keeps no operation count.
        throw new UnsupportedOperationException("请使用isNormal");
    }

    @Override
    public boolean isNormal() {
        return true;
    }
}
