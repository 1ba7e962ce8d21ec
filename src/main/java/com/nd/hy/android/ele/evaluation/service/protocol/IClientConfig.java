package com.nd.hy.android.ele.evaluation.service.protocol;

/**
 * 接口客户端配置
 */
public interface IClientConfig {

    /**
     * 服务地址
     */
    String getBaseUrl();
}
