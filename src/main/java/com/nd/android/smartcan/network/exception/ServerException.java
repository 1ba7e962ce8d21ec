package com.nd.android.smartcan.network.exception;

import org.apache.http.HttpResponse;

/**
 * 服务端响应异常（如响应没有内容）
 */
public class ServerException extends PerformException {

    private static final long serialVersionUID = 1L;

    public ServerException() {
        super();
    }

    public ServerException(HttpResponse response) {
        super(response);
    }
}
