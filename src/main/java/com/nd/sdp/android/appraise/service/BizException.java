/*
 * Runtime exception for business failures that carries a server code or a Retrofit error kind. Its
 * own message field is what getMessage returns, not the superclass detail message.
 */
package com.nd.sdp.android.appraise.service;

import retrofit.RetrofitError;

public class BizException extends RuntimeException {

    private int code;
    private String message;
    private RetrofitError.Kind errorKind;
    public static final String DEFAULT_MESSAGE = "操作失败，请重试";

    public BizException() {
    }

    public RetrofitError.Kind getErrorKind() {
        return errorKind;
    }

    public BizException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
    }

    public BizException(String message) {
        super(message);
        this.message = message;
    }

    public BizException(Throwable cause) {
        // Only the cause is kept; the message field stays null, so getMessage returns null for
        // this constructor.
        super(cause);
    }

    public BizException(int code, String message) {
        this.code = code;
        // A null message falls back to DEFAULT_MESSAGE, here and in the error-kind constructor, so
        // these two never yield a null message.
        this.message = message == null ? DEFAULT_MESSAGE : message;
    }

    public BizException(RetrofitError.Kind kind, String message) {
        this.errorKind = kind;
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
