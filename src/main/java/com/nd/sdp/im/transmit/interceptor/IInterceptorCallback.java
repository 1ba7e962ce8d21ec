package com.nd.sdp.im.transmit.interceptor;

/**
 * 传输拦截的结果：用户确认继续或取消
 */
public interface IInterceptorCallback {

    void onContinue();

    void onCancel();
}
