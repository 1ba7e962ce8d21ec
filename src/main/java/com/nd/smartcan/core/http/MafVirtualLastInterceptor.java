package com.nd.smartcan.core.http;

import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import org.apache.http.HttpResponse;

/**
 * 不使用网络拦截器时链上的最后一个拦截器: 只执行一次请求, 出错后的重试由 ClientResource 负责
 */
public class MafVirtualLastInterceptor implements IApfInterceptor {

    @Override
    public HttpResponse intercept(Chain chain) throws ResourceException {
        try {
            return chain.getNetworkClient().performRequest(chain.getNetworkRequest());
        } catch (PerformException e) {
            Logger.w("MafVirtualLastInterceptor", "performRequest: " + e.getMessage());
            throw ClientResourceUtils.toResourceException(e);
        }
    }

    /**
     * 安全模式下保留
     */
    @Override
    public int getFlag() {
        return 1;
    }
}
