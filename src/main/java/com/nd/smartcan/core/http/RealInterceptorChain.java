package com.nd.smartcan.core.http;

import com.nd.android.smartcan.network.NetworkClient;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.core.security.IExtendedRequestDelegate;

import java.util.List;

import org.apache.http.HttpResponse;

/**
 * 拦截器调用链, 每次 proceed 交给下一个拦截器
 */
public class RealInterceptorChain implements Interceptor.Chain {

    private final List<Interceptor> mInterceptors;
    private final int mIndex;
    private final NetworkRequest mRequest;
    private final int mMaxRetryTime;
    private final NetworkClient mClient;
    private final IExtendedRequestDelegate mRequestDelegate;

    public RealInterceptorChain(List<Interceptor> interceptors, int index, NetworkRequest request,
                                int maxRetryTime, NetworkClient client, IExtendedRequestDelegate requestDelegate) {
        mInterceptors = interceptors;
        mIndex = index;
        mRequest = request;
        mMaxRetryTime = maxRetryTime;
        mClient = client;
        mRequestDelegate = requestDelegate;
    }

    @Override
    public NetworkRequest getNetworkRequest() {
        return mRequest;
    }

    /**
     * 链上已没有拦截器(没有执行请求的拦截器)时以 CONNECTOR_ERROR_UNKNOWN 失败
     */
    @Override
    public HttpResponse proceed(NetworkRequest request) throws ResourceException {
        if (mIndex >= mInterceptors.size()) {
            throw new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN);
        }
        RealInterceptorChain next = new RealInterceptorChain(mInterceptors, mIndex + 1, request,
                mMaxRetryTime, mClient, mRequestDelegate);
        return mInterceptors.get(mIndex).intercept(next);
    }

    @Override
    public NetworkClient getNetworkClient() {
        return mClient;
    }

    @Override
    public IExtendedRequestDelegate getExtendedRequestDelegate() {
        return mRequestDelegate;
    }

    @Override
    public int getMaxRetryTime() {
        return mMaxRetryTime;
    }
}
