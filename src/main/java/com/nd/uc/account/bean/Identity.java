package com.nd.uc.account.bean;

/**
 * 身份
 */
public interface Identity {
    String getIdentityCode();

    String getIdentityName();
}
