/*
 * Unchecked exception for server-side failures that can carry the parsed ErrorEntry; only the
 * three-argument constructor attaches one.
 */
package com.nd.hy.ele.android.search.request.exception;

import com.nd.hy.ele.android.search.request.common.ErrorEntry;

public class InternalServerException extends RuntimeException {

	private static final long serialVersionUID = -2864144781052584519L;

	public static final int ERROR_CODE = 500;

	private ErrorEntry mErrorEntry;

	public InternalServerException() {
		super();
	}

    public InternalServerException(String message, ErrorEntry errorEntry, Throwable cause) {
        super(message, cause);
        this.mErrorEntry = errorEntry;
    }

	public InternalServerException(String detailMessage) {
		super(detailMessage);
	}

	public InternalServerException(Throwable cause) {
		super(cause);
	}

	/**
	 * Returns the code from the attached ErrorEntry, or -1 when none was attached, as with the
	 * no-argument, message-only or cause-only constructors.
	 */
	public Integer getCode() {
        return mErrorEntry != null ? mErrorEntry.getCode() : -1;
	}

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }

}
