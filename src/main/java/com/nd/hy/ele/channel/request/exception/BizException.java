package com.nd.hy.ele.channel.request.exception;

import retrofit.RetrofitError;

/**
 * 业务异常；errorKind 记下 Retrofit 的错误种类（网络错误时界面显示断网状态），未知时为 null
 */
public class BizException extends RuntimeException {

    private RetrofitError.Kind errorKind;

    public BizException() {
        super();
    }

    public BizException(String message) {
        super(message);
    }

    public BizException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizException(Throwable cause) {
        super(cause);
    }

    public BizException(RetrofitError.Kind errorKind, String message, Throwable cause) {
        super(message, cause);
        this.errorKind = errorKind;
    }

    public RetrofitError.Kind getErrorKind() {
        return errorKind;
    }
}
