/*
 * Builds and caches the OnlineExamApi client in a static field. The client is created on the first
 * getOnlineExamApi() call from the endpoint in ExpDataConfig and reused afterwards. buildApi
 * assembles a Retrofit RestAdapter with a JSON converter on the shared object mapper, a UcClient
 * transport, a request interceptor and an error handler, with logging switched off.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.common.BasicErrorHandler;
import com.nd.ele.android.exp.data.config.ExpDataConfig;
import com.nd.ele.android.exp.data.config.ExpRequestInterceptor;
import com.nd.ele.android.exp.data.service.api.OnlineExamApi;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.util.CommonJsonConverter;
import com.nd.sdp.android.uc.client.UcClient;

import retrofit.RestAdapter;

public class ServiceManager {
    /**
     * Holds the built client, and stays null until the first getOnlineExamApi() call.
     */
    private static OnlineExamApi onlineExamApi;

    /**
     * The constructor is private, so all access goes through the static method.
     */
    private ServiceManager() {
    }

    public static OnlineExamApi getOnlineExamApi() {
        // The endpoint is read only when the client is first built, so later changes to the
        // configured URL do not reach the cached instance.
        if (onlineExamApi == null) {
            String endPoint = ExpDataConfig.getInstance().getOnlineExamApiUrl();
            onlineExamApi = buildApi(OnlineExamApi.class, endPoint);
        }
        return onlineExamApi;
    }

    private static <T> T buildApi(Class<T> clazz, String endPoint) {
        // Logging is off twice over: the Log callback drops every message and the level is NONE.
        // The converter reuses the shared mapper from ObjectMapperUtils, and each built client
        // gets its own interceptor and error handler instances.
        return new RestAdapter.Builder().setEndpoint(endPoint)
                .setLog(new RestAdapter.Log() {
                    @Override
                    public void log(String message) {

                    }
                }).setConverter(new CommonJsonConverter(ObjectMapperUtils.getMapperInstance()))
                .setClient(new UcClient()).setRequestInterceptor(new ExpRequestInterceptor())
                .setErrorHandler(new BasicErrorHandler())
                .setLogLevel(RestAdapter.LogLevel.NONE).build()
                .create(clazz);
    }
}
