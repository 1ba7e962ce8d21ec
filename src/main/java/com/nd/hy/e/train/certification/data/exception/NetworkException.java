/*
 * Network-layer exception, unchecked through ETrainCertificationException. BasicErrorHandler
 * returns it with localized text when Retrofit reports a network failure.
 */
package com.nd.hy.e.train.certification.data.exception;

/**
 * 来自网络层的异常
 *
 */
public class NetworkException extends ETrainCertificationException {

    /**
     * 构造函数
     */
    public NetworkException() {
        super();
    }

    /**
     * 构造函数
     */
    public NetworkException(String detailMessage) {
        // The message is already user-facing text from string resources when built by
        // BasicErrorHandler.
        super(detailMessage);
    }

    /**
     * 构造函数
     */
    public NetworkException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 构造函数
     */
    public NetworkException(Throwable throwable) {
        super(throwable);
    }
}
