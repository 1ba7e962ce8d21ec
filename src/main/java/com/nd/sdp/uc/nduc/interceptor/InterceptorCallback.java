package com.nd.sdp.uc.nduc.interceptor;

/**
 * 拦截器处理结果回调
 */
public interface InterceptorCallback {

    /**
     * 继续执行下一个拦截器
     */
    void onContinue(InterceptorParam interceptorParam);

    /**
     * 中止流程
     */
    void onInterrupt(Throwable exception);
}
