package com.nd.smartcan.appfactory.businessInterface;

/**
 * 读取assets配置的策略
 */
public interface IGetAsertsStrategy {

    /**
     * 当前使用的本地配置（语言目录），如 zh-CN
     */
    String getLocalConfig();
}
