/*
 * Exception type for the SDK's core errors; each of the four constructors forwards its message and
 * cause, in whichever combination is given, unchanged to HermesException.
 */
package com.nd.sdp.android.coursev5.sdk.download.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * Core Exception 类
 */
public class SysException extends HermesException {

    public SysException() {

        super();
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
