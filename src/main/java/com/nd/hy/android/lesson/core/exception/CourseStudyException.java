/*
 * Unchecked base exception extending RuntimeException, subclassed by CourseBizException; each of
 * its four constructors forwards message and cause to RuntimeException unchanged.
 */
package com.nd.hy.android.lesson.core.exception;

public class CourseStudyException extends RuntimeException {
    public CourseStudyException() {
        super();
    }

    public CourseStudyException(String detailMessage) {
        super(detailMessage);
    }

    public CourseStudyException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CourseStudyException(Throwable throwable) {
        super(throwable);
    }
}
