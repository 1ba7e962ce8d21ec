package com.nd.uc.account.bean;

/**
 * 会话：发送验证码、图片验证码等操作前向服务端申请的 session
 */
public interface ISession {

    String getSessionId();

    String getSessionKey();
}
