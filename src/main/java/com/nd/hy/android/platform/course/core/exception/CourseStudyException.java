/*
 * Unchecked exception for course study errors, with the four usual constructors passing message
 * and cause to RuntimeException.
 */
package com.nd.hy.android.platform.course.core.exception;

public class CourseStudyException extends RuntimeException{
    public CourseStudyException() {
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
