package com.nd.smartcan.core.security;

/**
 * 发送拦截器
 */
public interface SendInterceptor {

    /**
     * @return true 表示拦截本次请求(请求以 CUSTOMIZE_CANCLE_BY_INTERCEPTOR 失败)
     */
    boolean intercept();
}
