/*
 * Runtime exception for network failures; its single constructor fixes the status at 400, which
 * getCode reads back.
 */
package com.nd.edu.router.sdk.request.exception;

/**
 * 网络错误异常
 */

public class NetErrorException extends RuntimeException {

    public static final int ERROR_CODE = 400;
    private Integer mStatus;

    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
        mStatus = ERROR_CODE;
    }

    public Integer getCode() {
        return mStatus;
    }
}
