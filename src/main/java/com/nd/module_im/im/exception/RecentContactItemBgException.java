/*
 * Checked exception made from a cause or a message; with a cause, the stack trace comes from that
 * cause.
 */
package com.nd.module_im.im.exception;

public class RecentContactItemBgException extends Exception {
    public RecentContactItemBgException(Throwable throwable){
        super(throwable);
        this.setStackTrace(throwable.getStackTrace());
    }

    public RecentContactItemBgException(String message){
        super(message);
    }
}
