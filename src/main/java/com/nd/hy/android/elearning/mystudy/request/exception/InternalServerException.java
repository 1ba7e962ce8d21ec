/*
 * Unchecked exception for server-side failures that can carry the ErrorEntry returned with the
 * error.
 */
package com.nd.hy.android.elearning.mystudy.request.exception;

import com.nd.hy.android.elearning.mystudy.request.common.ErrorEntry;

public class InternalServerException extends RuntimeException {
    private static final long serialVersionUID = -2864144781052584519L;
    public static final int ERROR_CODE = 500;
    private ErrorEntry mErrorEntry;

    public InternalServerException() {
    }

    /**
     * Only this constructor stores an ErrorEntry; after any other constructor getErrorEntry is
     * null and getCode gives -1.
     */
    public InternalServerException(String detailMessage, ErrorEntry errorEntry, Throwable throwable) {
        super(detailMessage, throwable);
        this.mErrorEntry = errorEntry;
    }

    public InternalServerException(String detailMessage) {
        super(detailMessage);
    }

    public InternalServerException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Returns the entry's code when an entry is present, not the 500 in ERROR_CODE; -1 means no
     * entry was attached.
     */
    public Integer getCode() {
        if (mErrorEntry != null) {
            return mErrorEntry.getCode();
        } else {
            return -1;
        }
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }

}
