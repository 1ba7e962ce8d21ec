package com.nd.hy.android.elearning.dynamic.request.exception;

/**
 * Unchecked business failure, so it can be thrown without a throws clause; catching it also
 * catches EmptyDataException.
 */
public class BizException extends RuntimeException {

    public BizException() {
    }

    public BizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BizException(String detailMessage) {
        super(detailMessage);
    }

    public BizException(Throwable throwable) {
        super(throwable);
    }

}
