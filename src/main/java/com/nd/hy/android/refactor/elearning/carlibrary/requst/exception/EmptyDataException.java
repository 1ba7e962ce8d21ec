/*
 * Signals that a request returned no data; it adds no state of its own and each constructor only
 * passes its message and cause to BizException.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.requst.exception;

/**
 * 返回值为空时使用这个异常
 *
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
