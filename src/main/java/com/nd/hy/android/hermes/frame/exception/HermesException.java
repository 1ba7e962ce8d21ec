package com.nd.hy.android.hermes.frame.exception;

/**
 * 框架业务异常, 消息可直接提示给用户
 */
public class HermesException extends RuntimeException {

    public HermesException() {
        super();
    }

    public HermesException(String detailMessage) {
        super(detailMessage);
    }

    public HermesException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public HermesException(Throwable throwable) {
        super(throwable);
    }
}
