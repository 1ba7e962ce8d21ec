package com.nd.sdp.uc.nduc.interceptor;

/**
 * 拦截器服务
 */
public interface InterceptorService {

    void doInterceptions(InterceptorParam itpParam, InterceptorCallback callback);
}
