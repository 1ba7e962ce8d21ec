package com.nd.smartcan.frame.defaultBusiness;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.smartcan.core.http.Interceptor;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.smartcan.frame.util.HttpCodeUtils;

import org.apache.http.HttpResponse;

/**
 * 服务端对某个接口返回 429/503 后，在 Retry-After 指定的时间(默认 60 秒)之前，
 * 同一接口的请求不再发出，直接抛出状态码 429 的 ResourceException
 */
public class RetryAfterInterceptor implements Interceptor {
    private static final String TAG = "RetryAfterInterceptor";

    private RetryDao mRetryDao;

    @Override
    public HttpResponse intercept(Chain chain) throws ResourceException {
        NetworkRequest request = chain.getNetworkRequest();
        String api = HttpCodeUtils.getApi(request.getUrl());
        if (api == null) {
            return chain.proceed(request);
        }
        RetryDao retryDao = getRetryDao();
        if (HttpCodeUtils.isShouldReturn(retryDao, api)) {
            throw HttpCodeUtils.getRetryAfterResourceException(api, TAG);
        }
        try {
            return chain.proceed(request);
        } catch (ResourceException e) {
            if (HttpCodeUtils.isCodeShouldRetryAfter(e)) {
                HttpCodeUtils.dealWithRetryAfter(HttpCodeUtils.isShouldMessage(chain.getExtendedRequestDelegate()),
                        api, AppContextUtils.getContext(), e, retryDao);
            }
            throw e;
        }
    }

    private synchronized RetryDao getRetryDao() {
        if (mRetryDao == null) {
            mRetryDao = new RetryDao();
        }
        return mRetryDao;
    }
}
