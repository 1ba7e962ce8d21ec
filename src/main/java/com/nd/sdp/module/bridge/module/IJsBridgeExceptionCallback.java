package com.nd.sdp.module.bridge.module;

/**
 * 桥上处理 H5 请求出错时的通知
 */
public interface IJsBridgeExceptionCallback {
    void exception(ExceptionReasonType type, String reason);
}
