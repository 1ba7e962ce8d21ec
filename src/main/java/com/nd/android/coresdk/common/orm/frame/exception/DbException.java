package com.nd.android.coresdk.common.orm.frame.exception;

/**
 * Any failure of a DbUtils operation; the SQLite error, if any, is the cause.
 */
public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException() {
    }

    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
