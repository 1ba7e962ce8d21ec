/*
 * Checked exception for a requested layer that cannot be found; each constructor passes its
 * arguments unchanged to the matching Exception constructor.
 */
package com.nd.sdp.android.lottiewrapper.common;

/**
 * 自定义异常类，用于未找到指定的layer的情况
 */
public class LayerNotFoundException extends Exception{

    public LayerNotFoundException() {
        super();
    }

    public LayerNotFoundException(String message) {
        super(message);
    }

    public LayerNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public LayerNotFoundException(Throwable cause) {
        super(cause);
    }

    /**
     * Passing false for writableStackTrace leaves the stack trace unfilled, which makes the
     * exception cheaper to build.
     */
    public LayerNotFoundException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
