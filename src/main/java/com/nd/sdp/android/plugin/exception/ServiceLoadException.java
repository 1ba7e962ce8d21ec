/*
 * Checked exception built from either a detail message or a wrapped cause throwable.
 */
package com.nd.sdp.android.plugin.exception;

public class ServiceLoadException extends Exception {

    public ServiceLoadException(String detailMessage) {
        super(detailMessage);
    }

    public ServiceLoadException(Throwable throwable) {
        super(throwable);
    }
}
