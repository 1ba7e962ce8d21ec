/*
 * Unchecked exception for server-side failures that can carry an ErrorEntry from the response.
 * Only the three-argument constructor stores that entry, so an exception built any other way
 * reports code -1 and a null entry.
 */
package com.nd.hy.android.content.lib.player.request.exception;

import com.nd.hy.android.content.lib.player.request.common.ErrorEntry;

public class InternalServerException extends RuntimeException {

    /**
     * Fixed status value for this kind of failure; getCode does not return it, and reports the
     * entry's code or -1 instead.
     */
    public static final int ERROR_CODE = 500;

    private static final long serialVersionUID = -2864144781052584519L;

    private ErrorEntry mErrorEntry;

    public InternalServerException() {
        super();
    }

    public InternalServerException(String detailMessage, ErrorEntry errorEntry, Throwable throwable) {
        super(detailMessage, throwable);
        mErrorEntry = errorEntry;
    }

    public InternalServerException(String detailMessage) {
        super(detailMessage);
    }

    public InternalServerException(Throwable throwable) {
        super(throwable);
    }

    public Integer getCode() {
        return mErrorEntry != null ? mErrorEntry.getCode() : -1;
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
