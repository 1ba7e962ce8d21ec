/*
 * Unchecked exception that wraps a backend ErrorEntry, using its message as the exception message
 * and exposing its code.
 */
package com.nd.hy.android.search.tag.exception;

import com.nd.hy.android.search.tag.service.api.ErrorEntry;

/**
 * 后台异常
 */
public class InternalServerException extends RuntimeException {


    private ErrorEntry mErrorEntry;


    public InternalServerException(ErrorEntry errorEntry) {
        // errorEntry must not be null here, because its message is read before the field is set.
        super(errorEntry.getMessage());
        mErrorEntry = errorEntry;
    }


    public String getCode() {
        return mErrorEntry != null ? mErrorEntry.getCode() : "-1";
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
