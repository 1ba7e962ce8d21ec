/*
 * Unchecked exception for an HTTP 500 response that can carry the ErrorEntry parsed from the
 * response body.
 */
package com.nd.sdp.android.ele.smartlink.request.exception;

import com.nd.sdp.android.ele.smartlink.request.common.ErrorEntry;

public class InternalServerException extends RuntimeException {
    private static final long serialVersionUID = -2864144781052584519L;
    /**
     * RetrofitErrorHandler compares the HTTP response status against this value to choose this
     * exception.
     */
    public static final int ERROR_CODE = 500;
    /**
     * Set only by the three-argument constructor; it stays null after any other constructor.
     */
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

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
