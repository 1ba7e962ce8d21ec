/*
 * Unchecked exception for failed network requests whose getCode() always reports 400, since
 * mStatus is never reassigned.
 */
package com.nd.hy.ele.android.search.request.exception;

/**
 * 网络请求400异常
 */
public class NetErrorException extends RuntimeException{
    public static final int ERROR_CODE = 400;
    private Integer mStatus = ERROR_CODE;

    public NetErrorException(String message, Throwable throwable) {
        super(message, throwable);
    }

    public Integer getCode() {
        return mStatus;
    }

}
