/*
 * Subtype of HermesException that adds nothing of its own; each of the four constructors forwards
 * its message and cause to the matching HermesException constructor.
 */
package com.nd.hy.android.elearning.mystudy.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

public class SysException extends HermesException{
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
