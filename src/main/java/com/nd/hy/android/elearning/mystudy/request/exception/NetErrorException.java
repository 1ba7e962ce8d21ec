/*
 * Unchecked network error whose getCode always reports 400, since mStatus starts at ERROR_CODE and
 * nothing here changes it.
 */
package com.nd.hy.android.elearning.mystudy.request.exception;

public class NetErrorException extends RuntimeException {
    public static final int ERROR_CODE = 400;

    private Integer mStatus = NetErrorException.ERROR_CODE;

    public NetErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public Integer getCode() {
        return mStatus;
    }
}
