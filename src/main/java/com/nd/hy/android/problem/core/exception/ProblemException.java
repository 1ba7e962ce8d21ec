/*
 * Unchecked base exception for the problem module, offering the four usual RuntimeException
 * constructor forms.
 */
package com.nd.hy.android.problem.core.exception;

public class ProblemException extends RuntimeException {
    /**
     * Leaves both message and cause null.
     */
    public ProblemException() {
    }

    public ProblemException(String detailMessage) {
        super(detailMessage);
    }

    public ProblemException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ProblemException(Throwable throwable) {
        super(throwable);
    }
}
