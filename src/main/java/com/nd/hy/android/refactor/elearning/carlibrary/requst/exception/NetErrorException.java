/*
 * Unchecked exception for failed network requests; its status is always 400 because the field
 * initializer sets it and no constructor or setter changes it.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.requst.exception;

/**
 * 网络请求失败时的自定义异常
 *
 */
public class NetErrorException extends RuntimeException {

    public static final int ERROR_CODE = 400;

    private Integer mStatus = NetErrorException.ERROR_CODE;


    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public Integer getCode() {
        return mStatus;
    }
}
