package com.nd.android.smartcan.network;

import com.nd.android.smartcan.network.exception.PerformException;

import org.apache.http.HttpResponse;

/**
 * 执行网络请求
 */
public interface NetworkClient {

    /**
     * @return 2xx 的应答
     * @throws PerformException 连接失败或应答不是 2xx(此时 getResponse 为该应答)
     */
    HttpResponse performRequest(NetworkRequest request) throws PerformException;
}
