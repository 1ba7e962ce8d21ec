/*
 * Exception the service layer uses for failed calls, carrying a message plus either a numeric code
 * or a Retrofit error kind, depending on which constructor built it.
 */
package com.nd.sdp.android.ele.study.plan.player.service;

import retrofit.RetrofitError;

public class BizException extends RuntimeException {
    private static final String DEFAULT_MESSAGE = "error, please try again";

    /**
     * Kept apart from the superclass message because getMessage returns this field, and the code
     * and kind constructors never pass a message to super.
     */
    private String message;
    private int code;
    private RetrofitError.Kind errorKind;

    public BizException() {
    }

    public RetrofitError.Kind getErrorKind() {

        return errorKind;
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
        // super(throwable) sets the message to the cause's toString, and that text is copied here.
        this.message = super.getMessage();
    }

    /**
     * Example: new BizException(500, null) has code 500, getMessage() returns DEFAULT_MESSAGE, and
     * errorKind stays null.
     */
    public BizException(int code, String message) {
        this.code = code;
        this.message = message == null ? DEFAULT_MESSAGE : message;
    }

    public BizException(RetrofitError.Kind errorKind, String message) {
        this.errorKind = errorKind;
        this.message = message == null ? DEFAULT_MESSAGE : message;
    }

    public int getCode(){
        return code;
    }

    public String getMessage() {
        return message;
    }
}
