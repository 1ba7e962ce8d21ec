package com.nd.uc.account.bean;

/**
 * CIS授权信息
 */
public interface CsToken {
    /**
     * token
     */
    String getToken();

    /**
     * 有效时间
     */
    String getExpiresAt();

    /**
     * 策略
     */
    String getPolicy();

    /**
     * 数据时间
     */
    String getDataTime();
}
