/*
 * A checked exception carrying an optional numeric code and a message kept in its own field, which
 * getMessage returns instead of the superclass message.
 */
package com.nd.hy.android.configs.data.exception;

public class BizException extends Exception {

    private final static String DEFAULT_MESSAGE = "操作失败，请重试";

    private String message;

    private int code;

    public BizException() {
        super();
    }

    public BizException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
        message = detailMessage;
    }

    public BizException(final String detailMessage) {
        super(detailMessage);
        message = detailMessage;
    }

    public BizException(final Throwable throwable) {
        // Only the cause is stored here, so getMessage returns null.
        super(throwable);
    }

    public BizException(int code, String message) {
        // A null message falls back to DEFAULT_MESSAGE, while code stays 0 in every other
        // constructor.
        this.code = code;
        this.message = message == null ? DEFAULT_MESSAGE : message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
