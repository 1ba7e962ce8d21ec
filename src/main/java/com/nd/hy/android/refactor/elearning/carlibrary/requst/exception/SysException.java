/*
 * System-level exception built on HermesException; each constructor only forwards its message and
 * cause to the matching superclass constructor and adds no fields.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.requst.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 系统层级异常
 *
 */
public class SysException extends HermesException {
    public SysException() {
        super();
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
