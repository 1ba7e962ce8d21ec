/*
 * An unchecked exception, because it is a subtype of CourseStudyException, so catching
 * CourseStudyException also catches it; each constructor hands its message and cause straight up.
 */
package com.nd.hy.android.lesson.core.exception;

/**
 * 功能描述: 业务异常
 */
public class CourseBizException extends CourseStudyException {
    public CourseBizException() {
        super();
    }

    public CourseBizException(String detailMessage) {
        super(detailMessage);
    }

    public CourseBizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CourseBizException(Throwable throwable) {
        super(throwable);
    }
}
