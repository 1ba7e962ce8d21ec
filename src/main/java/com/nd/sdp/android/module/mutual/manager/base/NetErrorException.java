/*
 * Carries an HTTP request error from a status such as 400; getCode always returns 400, since
 * mStatus is set only at creation and never changed.
 */
package com.nd.sdp.android.module.mutual.manager.base;

/**
 * 用于HttpStatus，如400等错误
 *
 */
public class NetErrorException extends RuntimeException {
    public static final int ERROR_CODE = 400;//请求错误代码
    private Integer mStatus = 400;

    public NetErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public Integer getCode() {
        return mStatus;
    }
}
