/*
 * Checked exception thrown by contact providers, built from either a cause or a plain message.
 */
package com.nd.im.contactscache.exception;

public class ContactProviderException extends Exception{
    public ContactProviderException(Throwable e) {
        super(e);
    }

    public ContactProviderException(String detailMessage) {
        super(detailMessage);
    }
}
