package com.nd.android.smartcan.network.exception;

import org.apache.http.HttpResponse;

/**
 * 服务端返回了错误应答(或网络出错)
 */
public class NetworkException extends PerformException {

    private static final long serialVersionUID = 1L;

    public NetworkException() {
        super();
    }

    public NetworkException(HttpResponse response) {
        super(response);
    }

    public NetworkException(HttpResponse response, Throwable cause) {
        super(response, cause);
    }
}
