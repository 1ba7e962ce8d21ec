/*
 * Unchecked exception for failed network requests. Its code is always 400, because the instance
 * initializer sets it before the constructor body runs and nothing changes it.
 */
package com.nd.hy.android.content.lib.player.request.exception;

public class NetErrorException extends RuntimeException {

    public static final int ERROR_CODE = 400;

    private Integer mStatus;

    {
        mStatus = ERROR_CODE;
    }

    public NetErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public Integer getCode() {
        return mStatus;
    }
}
