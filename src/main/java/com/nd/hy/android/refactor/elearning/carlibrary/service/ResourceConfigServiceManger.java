/*
 * Builds and caches the Retrofit client that fetches resource configuration.
 * getResourceConfigClientApi creates the proxy on first use, after checking TempUrl, and reuses it
 * afterwards. buildApi combines shared static parts: an interceptor that adds a Gaea authorization
 * header with the sync app key, a UcClient that also sets a JSON Accept header, a converter on the
 * shared ObjectMapper, the Retrofit error handler and a logger that prints through HermesLogger.
 * The enum has one constant, but all state and methods are static, so INSTANCE serves only as an
 * access point.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.service;

import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.HermesLogger;
import com.nd.hy.android.refactor.elearning.carlibrary.TempUrl;
import com.nd.hy.android.refactor.elearning.carlibrary.api.ResourceConfigClientApi;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.JsonConverter;
import com.nd.hy.android.refactor.elearning.carlibrary.requst.common.RetrofitErrorHandler;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.sdp.android.uc.client.UcClientInterceptor;

import java.util.Map;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;

public enum ResourceConfigServiceManger {
    INSTANCE;
    private static ResourceConfigClientApi mResourceConfigClientApi;
    private static final RequestInterceptor mRequestInterceptor = new RequestInterceptor() {

        @Override
        public void intercept(RequestFacade requestFacade) {
            // The app key is read inside intercept, which runs for each request, so a key that
            // changes later applies to the requests that follow.
            requestFacade.addHeader("X-Gaea-Authorization", "GAEA " + "id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
        }
    };
    private static final Client mClient = new UcClient(null, new UcClientInterceptor() {
        @Override
        public void onRebuildHeaders(NetworkRequest request, Map<String, String> headerMap) {
            // The parent builds its headers first; the put that follows replaces any Accept value
            // already in the map.
            super.onRebuildHeaders(request, headerMap);
            headerMap.put("Accept", "application/json");
        }
    });

    /**
     * 获取资源配置Service
     */
    public static ResourceConfigClientApi getResourceConfigClientApi() {
        if (mResourceConfigClientApi == null) {
            // TempUrl is checked first because the endpoint for the cached proxy comes from it,
            // and that endpoint is fixed once the proxy exists.
            TempUrl.INSTANCE.checkHasInit();
            mResourceConfigClientApi = buildApi(TempUrl.INSTANCE.getResourceConfigUrl(), ResourceConfigClientApi.class);
        }
        return mResourceConfigClientApi;
    }

    /**
     * 创建Retrofit 代理
     *
     * @param cls Service接口
     * @return Service的实现类
     */
    public static <T> T buildApi(String endpoint, Class<T> cls) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLog(new DefaultLogger())
                .setConverter(new JsonConverter(ObjectMapperUtils.getMapperInstance()))
                .setRequestInterceptor(mRequestInterceptor)
                .setClient(mClient)
                .setErrorHandler(new RetrofitErrorHandler())
                .build()
                .create(cls);
    }

    private static class DefaultLogger implements RestAdapter.Log {
        @Override
        public void log(String msg) {
            HermesLogger.D.print(msg);
        }
    }

}
