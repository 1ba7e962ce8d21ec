package com.nd.uc.account.bean;

/**
 * 身份信息<br>
 */
public interface Identity {
    String getIdentityCode();

    String getIdentityName();
}

