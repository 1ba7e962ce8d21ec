/*
 * Checked exception built from a detail message string only.
 */
package com.nd.sdp.android.plugin.exception;

public class BinderLoadException extends Exception {

    public BinderLoadException(String detailMessage) {
        super(detailMessage);
    }
}
