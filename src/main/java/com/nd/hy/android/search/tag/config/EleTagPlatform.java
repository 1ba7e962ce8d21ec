package com.nd.hy.android.search.tag.config;

/**
 * 标签服务地址配置, EleTagClient 初始化时传入
 */
public interface EleTagPlatform {

    /**
     * 服务端地址, 建 ClientApi 时读取一次
     */
    String getBaseUrl();
}
