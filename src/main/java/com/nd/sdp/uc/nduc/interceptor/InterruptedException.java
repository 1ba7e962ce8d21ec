/*
 * Checked exception that can carry a string error code along with a message and cause; only the
 * three-argument constructor sets the code, so getErrorCode returns null for the others.
 */
package com.nd.sdp.uc.nduc.interceptor;

public class InterruptedException extends Exception {
    private String mCode;

    public InterruptedException() {
    }

    public InterruptedException(final String message) {
        super(message);
    }

    public InterruptedException(final Throwable cause) {
        super(cause);
    }

    public InterruptedException(final String code, final String message,
                                final Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    /**
     * @return 获取错误码
     */
    public String getErrorCode() {
        return mCode;
    }
}
