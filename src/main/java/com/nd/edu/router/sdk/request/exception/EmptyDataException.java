/*
 * Business-level exception for a missing-data outcome; the constructors hand message and cause
 * unchanged to BizException.
 */
package com.nd.edu.router.sdk.request.exception;

/**
 * 没有数据的异常
 */

public class EmptyDataException extends BizException {

    public EmptyDataException() {
    }

    public EmptyDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmptyDataException(String message) {
        super(message);
    }

    public EmptyDataException(Throwable cause) {
        super(cause);
    }
}
