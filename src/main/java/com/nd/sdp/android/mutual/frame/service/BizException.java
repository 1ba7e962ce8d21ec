/*
 * Request failure carrying an optional numeric code and message; getMessage reads the local
 * message field rather than the superclass message.
 */
package com.nd.sdp.android.mutual.frame.service;

import com.nd.hy.android.hermes.frame.exception.CustomRequestException;

public class BizException extends CustomRequestException {

    private static final String DEFAULT_MESSAGE = "操作失败，请重试";

    private String message;

    /**
     * Set only by the (int, String) constructor; zero otherwise.
     */
    private int code;

    public BizException() {
        super();
    }

    public BizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.message = detailMessage;
    }

    public BizException(String detailMessage) {
        super(detailMessage);
        this.message = detailMessage;
    }

    public BizException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Passes nothing to the superclass; a null message falls back to DEFAULT_MESSAGE, so new
     * BizException(3, null).getMessage() yields DEFAULT_MESSAGE.
     */
    public BizException(int retCode, String message) {
        this.code = retCode;
        this.message = (message == null) ? DEFAULT_MESSAGE : message;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null after the no-argument and Throwable-only constructors, which never set message.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
