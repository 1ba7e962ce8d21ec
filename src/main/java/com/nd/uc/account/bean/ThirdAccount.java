package com.nd.uc.account.bean;

/**
 * 绑定的第三方账号<br>
 */
public interface ThirdAccount {
    String getPlatType();

    String getAppId();

    String getOpenId();
}

