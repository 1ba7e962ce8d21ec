/*
 * Unchecked exception for network failures, which always reports the fixed code 400.
 */
package com.nd.sdp.android.ele.smartlink.request.exception;

/**
 * 网络错误
 */
public class NetErrorException extends RuntimeException {
    public static final int ERROR_CODE = 400;
    /**
     * There is no setter, so getCode always returns 400.
     */
    private Integer mStatus = ERROR_CODE;

    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }

    public Integer getCode() {
        return mStatus;
    }
}
