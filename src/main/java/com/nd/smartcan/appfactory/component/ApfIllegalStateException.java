/*
 * Checked exception holding only a detail message, so callers must catch or declare it.
 */
package com.nd.smartcan.appfactory.component;

/**
 * IllegalStateException
 */
public class  ApfIllegalStateException extends Exception{
    public ApfIllegalStateException(String detailMessage) {
        super(detailMessage);
    }
}
