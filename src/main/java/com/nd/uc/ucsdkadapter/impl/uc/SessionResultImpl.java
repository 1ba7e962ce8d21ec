/*
 * Exposes an account-client session result through the adapter SessionResult interface; each of
 * the four getters reads the same-named value from the wrapped object.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import com.nd.uc.ucsdkadapter.model.SessionResult;

/**
 * session 结果
 */
public class SessionResultImpl implements SessionResult {

    private com.nd.smartcan.accountclient.model.SessionResult sessionResult = null;

    /**
     * There is no null-checking factory here, unlike the other wrappers, so a null argument is
     * stored as is and any getter then throws NullPointerException.
     */
    public SessionResultImpl(com.nd.smartcan.accountclient.model.SessionResult sessionResult) {
        this.sessionResult = sessionResult;
    }

    @Override
    public String getSessionId() {
       return sessionResult.getSessionId();
    }

    @Override
    public String getSessionKey() {
        return sessionResult.getSessionKey();
    }

    @Override
    public boolean isNormal() {
        return sessionResult.isNormal();
    }

    @Override
    public int getOpCount() {
        return sessionResult.getOpCount();
    }
}
