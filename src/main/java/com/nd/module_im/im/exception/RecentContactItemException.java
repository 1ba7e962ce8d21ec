/*
 * Checked exception taking a message or a wrapped cause, whose stack trace it copies onto itself.
 */
package com.nd.module_im.im.exception;

public class RecentContactItemException extends Exception {
    public RecentContactItemException(Throwable throwable){
        super(throwable);
        this.setStackTrace(throwable.getStackTrace());
    }

    public RecentContactItemException(String message){
        super(message);
    }
}
