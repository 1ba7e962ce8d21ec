/*
 * Checked exception for giving up on retries: the no-argument form has a fixed message, and the
 * other wraps a throwable as its cause.
 */
package com.nd.sdp.ele.android.download.mini.exception;

/**
 * 重试异常。当重试次数超过{@link com.nd.sdp.ele.android.download.mini.retry.DefaultRetryPolicy#getRetryCount()}抛出异常
 */

public class RetryException extends Exception {

    public RetryException() {
        super("Maximum retry exceeded");
    }

    /**
     * Per Throwable(Throwable), the message becomes cause.toString(), or null when cause is null.
     */
    public RetryException(Throwable cause) {
        super(cause);
    }
}
