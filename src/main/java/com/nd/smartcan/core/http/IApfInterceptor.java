package com.nd.smartcan.core.http;

/**
 * 框架自带的拦截器
 */
public interface IApfInterceptor extends Interceptor {

    /**
     * 第 1 位为 1 时, 安全模式下仍保留该拦截器
     */
    int getFlag();
}
