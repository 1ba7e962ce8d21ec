package com.nd.social.commonsdk;

/**
 * 短链服务的配置
 */
public interface IShortUrlConfig {

    /**
     * 短链服务地址, 为空时使用默认地址
     */
    String getBaseUrl();
}
