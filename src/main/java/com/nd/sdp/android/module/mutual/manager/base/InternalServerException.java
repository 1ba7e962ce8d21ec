/*
 * Carries a server-side failure, optionally with an ErrorEntry whose code getCode reports;
 * ERROR_CODE is a constant label and is not what getCode returns.
 */
package com.nd.sdp.android.module.mutual.manager.base;

public class InternalServerException extends RuntimeException {
    public static final int ERROR_CODE = 500;//服务器内部错误代码
    private ErrorEntry mErrorEntry;

    public InternalServerException() {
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
        // Returns -1 when no ErrorEntry was given, which holds for every constructor except the
        // three-argument one.
        return mErrorEntry != null ? mErrorEntry.getCode() : Integer.valueOf(-1);
    }

    public ErrorEntry getErrorEntry() {
        return mErrorEntry;
    }
}
