/*
 * System-level exception built on HermesException; its four constructors mirror the usual
 * exception shapes and pass message and cause straight to the superclass.
 */
package com.nd.hy.android.content.lib.player.request.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * <p>
 * 系统异常
 * <p/>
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
