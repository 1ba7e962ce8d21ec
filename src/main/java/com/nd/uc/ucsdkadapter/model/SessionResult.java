package com.nd.uc.ucsdkadapter.model;

/**
 * session 结果
 */
public interface SessionResult {

    String getSessionId();

    String getSessionKey();

    boolean isNormal();

    int getOpCount();
}
