/*
 * System-side exception built on HermesException. BasicErrorHandler returns it with localized text
 * for conversion failures and for unexpected Retrofit errors.
 */
package com.nd.hy.e.train.certification.data.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 来自于本系统产生的异常
 *
 */
public class SysException extends HermesException {

    /**
     * 构造函数
     */
    public SysException() {
        super();
    }

    /**
     * 构造函数
     */
    public SysException(String detailMessage) {
        // Both BasicErrorHandler paths use this constructor, so no cause is attached.
        super(detailMessage);
    }

    /**
     * 构造函数
     */
    public SysException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    /**
     * 构造函数
     */
    public SysException(Throwable throwable) {
        super(throwable);
    }
}
