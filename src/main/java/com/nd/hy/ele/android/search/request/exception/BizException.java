/*
 * Unchecked exception for business-level failures; its four constructors only forward to
 * RuntimeException, so callers need not declare it.
 */
package com.nd.hy.ele.android.search.request.exception;

/**
 * 业务异常
 */
public class BizException extends RuntimeException{

    public BizException() {
        super();
    }

    public BizException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizException(String detailMessage) {
        super(detailMessage);
    }

    public BizException(Throwable cause) {
        super(cause);
    }
}
