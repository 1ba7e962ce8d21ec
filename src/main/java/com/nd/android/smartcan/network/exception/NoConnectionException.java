package com.nd.android.smartcan.network.exception;

/**
 * 没有收到任何响应（连接失败、网络不可用）
 */
public class NoConnectionException extends NetworkException {

    private static final long serialVersionUID = 1L;

    public NoConnectionException() {
        super();
    }

    public NoConnectionException(Throwable cause) {
        super(null, cause);
    }
}
