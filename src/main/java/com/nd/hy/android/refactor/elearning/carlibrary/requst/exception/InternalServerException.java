/*
 * Unchecked exception for server-side errors that can carry an ErrorEntry. Only the three-argument
 * constructor stores that entry, so getErrorEntry returns null when any other constructor built
 * the exception.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.requst.exception;

import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.ErrorEntry;

/**
 * 后台错误异常
 *
 */
public class InternalServerException extends RuntimeException {

    /**
     * Status codes exposed as constants; no constructor here reads them or stores a code.
     */
    public static final int ERROR_CODE = 500;
    public static final int ERROR_CODE_400 = 400;


    private static final long serialVersionUID = -2864144781052584519L;

    private ErrorEntry mErrorEntry;

    public InternalServerException() {
    }

    public InternalServerException(String message, ErrorEntry mErrorEntry, Throwable cause) {
        super(message, cause);
        this.mErrorEntry = mErrorEntry;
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
