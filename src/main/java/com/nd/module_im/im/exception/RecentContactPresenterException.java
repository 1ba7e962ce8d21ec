/*
 * Checked exception from a message alone or with a cause; when a cause is given, its stack trace
 * replaces this one's.
 */
package com.nd.module_im.im.exception;

public class RecentContactPresenterException extends Exception {
    public RecentContactPresenterException(String message, Throwable throwable) {
        super(message, throwable);
        this.setStackTrace(throwable.getStackTrace());
    }

    public RecentContactPresenterException(String message) {
        super(message);
    }
}
