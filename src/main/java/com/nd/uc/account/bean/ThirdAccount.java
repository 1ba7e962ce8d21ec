package com.nd.uc.account.bean;

/**
 * 绑定的第三方帐号
 */
public interface ThirdAccount {
    String getPlatType();

    String getAppId();

    String getOpenId();
}
