/*
 * Runtime exception for access-denied failures that carries an optional error entry alongside its
 * message or cause; ERROR_CODE is a fixed 403 and is not stored on instances.
 */
package com.nd.edu.router.sdk.request.exception;

import com.nd.edu.router.sdk.request.common.ErrorEntry;

/**
 * 权限异常
 */

public class AccessDenyException extends RuntimeException {


    private static final long serialVersionUID = -3286879488782167802L;
    /**
     * 权限异常码
     */
    public static final int ERROR_CODE = 403;

    private ErrorEntry mErrorEntry;

    /**
     * The no-argument form leaves both the message and the error entry null.
     */
    public AccessDenyException() {
    }

    public AccessDenyException(String message, ErrorEntry errorEntry, Throwable cause) {
        super(message, cause);
        mErrorEntry = errorEntry;
    }

    public AccessDenyException(String message, ErrorEntry errorEntry) {
        super(message);
        mErrorEntry = errorEntry;
    }

    public AccessDenyException(Throwable cause, ErrorEntry errorEntry) {
        super(cause);
        mErrorEntry = errorEntry;
    }
}
