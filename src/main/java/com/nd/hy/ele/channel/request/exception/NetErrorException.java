/*
 * Runtime exception for network errors. getCode always returns 400, because the status field is
 * only set at its declaration.
 */
package com.nd.hy.ele.channel.request.exception;

/**
 * 网络异常返回类
 */

public class NetErrorException  extends RuntimeException {

    public static final int ERROR_CODE =  400;
    private Integer mStatus = 400;



    public NetErrorException(String message, Throwable throwable) {
        super(message, throwable);
    }
    public Integer getCode() {

        return mStatus;
    }


}
