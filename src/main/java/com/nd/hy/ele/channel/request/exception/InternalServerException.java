package com.nd.hy.ele.channel.request.exception;

import com.nd.hy.ele.channel.request.common.ErrorEntry;

/**
 * 服务端 500 错误，带服务端返回的错误体
 */
public class InternalServerException extends RuntimeException {

    private final ErrorEntry errorEntry;

    public InternalServerException(String message, ErrorEntry errorEntry, Throwable cause) {
        super(message, cause);
        this.errorEntry = errorEntry;
    }

    public ErrorEntry getErrorEntry() {
        return errorEntry;
    }
}
