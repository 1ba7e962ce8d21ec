/*
 * A HermesException subtype for system-level failures. Each of its four constructors passes the
 * message and cause unchanged to the parent.
 */
package com.nd.hy.android.elearning.dynamic.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 系统异常.
 */

public class SysException extends HermesException {
    public SysException() {
        super();
    }

    public SysException(final String message) {
        super(message);
    }

    public SysException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public SysException(final Throwable cause) {
        super(cause);
    }
}
