/*
 * Checked exception for IO failures, carrying a detail message and optionally the underlying
 * cause.
 */
package com.nd.android.sdp.common.photoviewpager.exception;

/**
 * 自定义IO异常Exception
 */
public class HttpIOException extends Exception {
    public HttpIOException(String detailMessage) {
        super(detailMessage);
    }

    public HttpIOException(String message, Throwable exception) {
        super(message, exception);
    }
}
