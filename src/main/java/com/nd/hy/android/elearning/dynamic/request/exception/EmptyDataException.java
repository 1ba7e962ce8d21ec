/*
 * A BizException subtype for empty-data cases, going by its class comment. Each of its four
 * constructors passes its arguments unchanged to the parent.
 */
package com.nd.hy.android.elearning.dynamic.request.exception;

/**
 * 空数据异常
 */

public class EmptyDataException extends BizException {
    public EmptyDataException() {
        super();
    }

    public EmptyDataException(String message, Throwable cause) {
        super(message, cause);
    }

    public EmptyDataException(String detailMessage) {
        super(detailMessage);
    }

    public EmptyDataException(Throwable cause) {
        super(cause);
    }
}
