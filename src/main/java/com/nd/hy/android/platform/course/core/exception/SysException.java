/*
 * Exception built on HermesException, with four constructors that pass an optional message and
 * cause to the superclass unchanged.
 */
package com.nd.hy.android.platform.course.core.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

public class SysException extends HermesException {

    public SysException() {
    }

    public SysException(String detailMessage) {
        super(detailMessage);
    }

    public SysException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SysException(Throwable throwable) {
        super(throwable);
    }
}
