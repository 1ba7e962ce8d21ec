/*
 * Deprecated unchecked subclass of ProblemException that adds no behaviour; each constructor
 * forwards to the matching parent form, so catching ProblemException also catches it.
 */
package com.nd.hy.android.problem.core.exception;

@Deprecated
public class ProblemGetDataException extends ProblemException {
    public ProblemGetDataException() {
    }

    public ProblemGetDataException(String detailMessage) {
        super(detailMessage);
    }

    public ProblemGetDataException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ProblemGetDataException(Throwable throwable) {
        super(throwable);
    }
}
