/*
 * Unchecked exception for server errors that can carry the parsed ErrorEntry. RetrofitErrorHandler
 * throws it for HTTP status 500 when the error body parses.
 */
package com.nd.hy.android.elearning.dynamic.request.exception;

import com.nd.hy.android.elearning.dynamic.request.common.ErrorEntry;

/**
 * Sdp内部异常
 */
public class InternalServerException extends RuntimeException {

    /**
     * RetrofitErrorHandler compares this value with the HTTP status to decide whether to throw
     * this exception.
     */
    public static final int ERROR_CODE = 500;

    public static final int ERROR_CODE_400 = 400;

    private static final long serialVersionUID = -2864144781052584519L;
    /**
     * Only the three-argument constructor sets this field; it stays null with the other
     * constructors.
     */
    private ErrorEntry mErrorEntry;

    public InternalServerException() {
        super();
    }

    public InternalServerException(String message, ErrorEntry errorEntry, Throwable cause) {
        super(message, cause);
        this.mErrorEntry = errorEntry;
    }

    public InternalServerException(String message) {
        super(message);
    }

    public InternalServerException(Throwable cause) {
        super(cause);
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
