/*
 * Extends HermesException instead of CourseStudyException; each of its four constructors hands its
 * message and cause to the matching HermesException constructor.
 */
package com.nd.hy.android.lesson.core.exception;

import com.nd.hy.android.hermes.frame.exception.HermesException;

/**
 * 功能描述: 系统异常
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
