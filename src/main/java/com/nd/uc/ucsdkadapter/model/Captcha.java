package com.nd.uc.ucsdkadapter.model;

/**
 * 图形校验码信息
 */
public interface Captcha {

    String getTId();

    String getUrl();
}
