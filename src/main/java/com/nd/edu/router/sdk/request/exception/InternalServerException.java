/*
 * Runtime exception for server-side failures with the fixed constant ERROR_CODE 500; only the
 * three-argument constructor stores an error entry.
 */
package com.nd.edu.router.sdk.request.exception;

import com.nd.edu.router.sdk.request.common.ErrorEntry;

/**
 * 服务器内部错误
 */

public class InternalServerException extends RuntimeException {

    private static final long serialVersionUID = -2864144781052584519L;
    public static final int ERROR_CODE = 500;
    private ErrorEntry mErrorEntry;

    public InternalServerException() {
    }

    public InternalServerException(String message, ErrorEntry errorEntry, Throwable cause) {
        super(message, cause);
        mErrorEntry = errorEntry;
    }

    public InternalServerException(String message) {
        super(message);
    }

    public InternalServerException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns null when the exception came from the no-argument, message-only or cause-only
     * constructor.
     */
    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
