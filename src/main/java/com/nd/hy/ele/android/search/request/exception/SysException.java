/*
 * System-level exception built on HermesException; each constructor forwards its arguments
 * unchanged, so it behaves as its parent but gives callers a distinct type to catch.
 */
package com.nd.hy.ele.android.search.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

public class SysException extends HermesException {

    public SysException() {
        super();
    }

    public SysException(String detailMessage) {
        super(detailMessage);
    }

    public SysException(String message, Throwable cause) {
        super(message, cause);
    }

    public SysException(Throwable cause) {
        super(cause);
    }
}
