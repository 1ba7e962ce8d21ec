package com.nd.smartcan.core.http;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;

import org.apache.http.HttpResponse;

/**
 * ClientResource 请求的拦截器, 依次组成调用链, 最后一个拦截器执行网络请求
 */
public interface Interceptor {

    HttpResponse intercept(Chain chain) throws ResourceException;

    interface Chain {

        NetworkRequest getNetworkRequest();

        /**
         * 交给下一个拦截器处理
         */
        HttpResponse proceed(NetworkRequest request) throws ResourceException;

        NetworkClient getNetworkClient();

        IExtendedRequestDelegate getExtendedRequestDelegate();

        int getMaxRetryTime();
    }
}
