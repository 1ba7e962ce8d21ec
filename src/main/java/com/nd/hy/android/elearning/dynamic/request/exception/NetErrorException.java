/*
 * Unchecked exception for network failures. getCode returns 400 for every instance, because
 * mStatus is never reassigned.
 */
package com.nd.hy.android.elearning.dynamic.request.exception;

/**
 * 网络错误
 */
public class NetErrorException extends RuntimeException {

    public static final int ERROR_CODE = 400;

    private Integer mStatus = ERROR_CODE;

    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public Integer getCode() {
        return mStatus;
    }

}
