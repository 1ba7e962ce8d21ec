package com.nd.cloudatlas;

/**
 * SDK内部错误回调
 */
public interface CloudAtlasErrorCallback {

    /**
     * @param errorString 错误码, 见 ExceptionReporter
     */
    void reportInnerError(String errorString);
}
