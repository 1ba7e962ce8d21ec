/*
 * Checked exception built from a message or a cause; a cause also gives it that cause's stack
 * trace.
 */
package com.nd.module_im.im.exception;

public class RecentContactException extends Exception {
    public RecentContactException(String message) {
        super(message);

    }

    public RecentContactException(Throwable throwable) {
        super(throwable);
        this.setStackTrace(throwable.getStackTrace());
    }
}
