/*
 * System-error exception built on HermesException; its four constructors pass message and cause
 * straight to the parent without adding state.
 */
package com.nd.edu.router.sdk.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 系统错误异常
 */

public class SysException extends HermesException {

    public SysException() {
    }

    public SysException(String message) {
        super(message);
    }

    public SysException(String message, Throwable cause) {
        super(message, cause);
    }

    public SysException(Throwable cause) {
        super(cause);
    }
}
