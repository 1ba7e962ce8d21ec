/*
 * Supplies the request graph's values. The context and client come back exactly as given to the
 * constructor, and the interceptor leaves every request unchanged. ClientApi is built for the host
 * from AppFactoryConfWrapper, or for DEFAULT_HOST_URL when that host is null or empty.
 */
package com.nd.edu.router.sdk.request.depend;

import android.content.Context;
import android.text.TextUtils;

import com.nd.edu.router.sdk.request.ClientApi;
import com.nd.edu.router.sdk.request.ClientApiGenerator;
import com.nd.edu.router.sdk.utils.AppFactoryConfWrapper;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class ElRouterComponentDataModule {

    private Context mContext;

    private Client mClient;

    private final static String DEFAULT_HOST_URL = "https://router-service.example";

    public ElRouterComponentDataModule(Context context, Client client) {
        mContext = context;
        mClient = client;
    }

    @Singleton
    @Provides
    public Context provideGlobalContext() {
        return mContext;
    }

    @Singleton
    @Provides
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {
            }
        };
    }

    @Singleton
    @Provides
    public ClientApi provideClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
        String hostUrl;
        String hostUrlEFrame = AppFactoryConfWrapper.get().getHostByEFrame();
        // TextUtils.isEmpty treats null and "" alike, so both fall back to DEFAULT_HOST_URL.
        if (TextUtils.isEmpty(hostUrlEFrame)) {
            hostUrl = DEFAULT_HOST_URL;
        } else {
            hostUrl = hostUrlEFrame;
        }
        // Each call builds a new proxy; the component's scoped provider is what keeps it to one
        // instance.
        return ClientApiGenerator.buildApi(ClientApi.class, hostUrl, requestInterceptor, client);
    }

    @Singleton
    @Provides
    public Client provideOkHttpClient() {
        return mClient;
    }
}
