/*
 * A BizException subtype, so a catch on BizException also catches it; the four constructors
 * forward message and cause unchanged.
 */
package com.nd.hy.android.elearning.mystudy.request.exception;

public class EmptyDataException extends BizException {

    public EmptyDataException() {
    }

    public EmptyDataException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public EmptyDataException(String detailMessage) {
        super(detailMessage);
    }

    public EmptyDataException(Throwable throwable) {
        super(throwable);
    }
}
