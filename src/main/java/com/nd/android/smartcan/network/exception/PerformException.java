package com.nd.android.smartcan.network.exception;

import org.apache.http.HttpResponse;

/**
 * 网络请求执行失败。服务端返回非 2xx 时 getResponse 为该应答, 连接失败等情况为 null
 */
public class PerformException extends Exception {

    private static final long serialVersionUID = 1L;

    private final HttpResponse mResponse;

    public PerformException() {
        mResponse = null;
    }

    public PerformException(HttpResponse response) {
        mResponse = response;
    }

    public PerformException(HttpResponse response, Throwable cause) {
        super(cause);
        mResponse = response;
    }

    public PerformException(String message) {
        super(message);
        mResponse = null;
    }

    public PerformException(Throwable cause) {
        super(cause);
        mResponse = null;
    }

    public PerformException(String message, Throwable cause) {
        super(message, cause);
        mResponse = null;
    }

    public HttpResponse getResponse() {
        return mResponse;
    }
}
