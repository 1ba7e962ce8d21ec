/*
 * System-level failure built on HermesException; RetrofitErrorHandler uses it for HTTP errors
 * other than 500 and for unparseable bodies.
 */
package com.nd.sdp.android.ele.smartlink.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 系统层异常
 */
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
