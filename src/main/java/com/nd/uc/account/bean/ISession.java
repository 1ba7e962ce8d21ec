package com.nd.uc.account.bean;

/**
 * 会话<br>
 */
public interface ISession {
    String getSessionId();

    String getSessionKey();
}

