/*
 * Runtime exception that carries a Retrofit error kind, a code, a message meant for display and
 * the original message. Both getMessage and getLocalizedMessage return the display message, so
 * code that reads standard exception messages gets the display text.
 */
package com.nd.hy.ele.common.widget.model;

import retrofit.RetrofitError;

/**
 * Model: 在已有Http 通用异常情况,再处理本模块通用异常
 */
public class CommonBizException extends RuntimeException {

    private String code;
    /**
     * 需要在视图层展示的消息
     */
    private String displayMessage;

    /**
     * 原始的消息
     */
    private String originMessage;

    private RetrofitError.Kind errorKind;

    public CommonBizException(String msg) {
        // The single-message form uses kind UNEXPECTED, treats the text as the display message and
        // sets an empty original message.
        this(RetrofitError.Kind.UNEXPECTED, msg, "");
    }

    public CommonBizException(RetrofitError.Kind kind, String displayMessage, String originMessage) {
        // The code defaults to "CODE_UNKNOWN" when none is given.
        this(kind, "CODE_UNKNOWN",  displayMessage, originMessage);
    }

    public CommonBizException( RetrofitError.Kind kind, String code, String displayMessage, String originMessage) {
        this.errorKind = kind;
        this.code = code;
        this.displayMessage = displayMessage;
        this.originMessage = originMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getOriginMessage() {
        return originMessage;
    }

    public RetrofitError.Kind getErrorKind() {
        return errorKind;
    }

    /**
     * The display message replaces the Throwable detail message, which none of these constructors
     * pass to super.
     */
    @Override
    public String getMessage() {
        return getDisplayMessage();
    }

    @Override
    public String getLocalizedMessage() {
        return getDisplayMessage();
    }
}
