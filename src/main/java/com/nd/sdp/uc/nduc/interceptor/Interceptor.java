package com.nd.sdp.uc.nduc.interceptor;

/**
 * 登录后检查流程中的一个拦截器
 */
public interface Interceptor {

    /**
     * 处理，完成后必须调用 callback 的 onContinue 或 onInterrupt
     */
    void process(InterceptorParam interceptorParam, InterceptorCallback callback);
}
