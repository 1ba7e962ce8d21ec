/*
 * Unchecked exception carrying a user-facing message plus either a numeric code or a Retrofit
 * error kind, depending on which constructor built it. getMessage returns this class's own message
 * field, not the superclass message.
 */
package com.nd.hy.android.ele.evaluation.service.exception;

import retrofit.RetrofitError;

/**
 * 业务逻辑处理相关的异常信息
 */
public class BizException extends RuntimeException {

    private static final String DEFAULT_MESSAGE = "操作失败，请重试";

    private int             code;

    /**
     * Shadows Throwable's message. It stays null for the Throwable-only and no-arg constructors,
     * so getMessage returns null there even when a cause exists.
     */
    private String          message;

    private RetrofitError.Kind errorKind;

    public RetrofitError.Kind getErrorKind() {
        return errorKind;
    }

    public BizException(String msg, Throwable e) {
        super(msg, e);
        message = msg;
    }

    public BizException(String msg) {
        super(msg);
        message = msg;
    }

    public BizException(Throwable e) {
        super(e);
    }

    public BizException() {
    }

    public BizException(int code,
                        String message) {
        super();
        this.code = code;
        this.message = message == null ? DEFAULT_MESSAGE : message;
    }

    public BizException(RetrofitError.Kind errorKind, String message) {
        super();
        this.errorKind = errorKind;
        this.message = message == null ? DEFAULT_MESSAGE : message;
    }

    public int getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
