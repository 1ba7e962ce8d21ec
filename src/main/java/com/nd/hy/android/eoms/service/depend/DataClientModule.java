/*
 * Supplies the four values the component scopes: the application context and HTTP client given to
 * the constructor, an interceptor whose intercept adds nothing to requests, and a ClientApi built
 * against the static platform URL. The URL is read when provideClientApi runs, so setPlatformUrl
 * only affects a component whose ClientApi has not yet been built.
 */
package com.nd.hy.android.eoms.service.depend;

import android.content.Context;

import com.nd.hy.android.eoms.service.ClientApi;
import com.nd.hy.android.eoms.service.ClientApiGenerator;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class DataClientModule {
    private Context mContext;

    private Client mClient;

    private final static String TAG = DataClientModule.class.getSimpleName();

    private static String mPlatformUrl = "http://eoms-api.debug.web.nd";


    public DataClientModule(Context mContext, Client mClient) {
        // Stores the application context rather than the caller's, so holding it for the
        // component's whole life keeps no Activity alive.
        this.mContext = mContext.getApplicationContext();
        this.mClient = mClient;
    }

    @Provides
    @Singleton
    public Context provideGlobalContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public ClientApi provideClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
        // The API is built from the static URL as it stands at this call, together with the scoped
        // interceptor and client.
        ClientApi clientApi = ClientApiGenerator
                .buildApi(ClientApi.class, mPlatformUrl,
                        requestInterceptor, client);
        return clientApi;
    }


    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor(){

            @Override
            public void intercept(RequestFacade facade) {

            }};
    }

    public static String getPlatformUrl() {
        return mPlatformUrl;
    }

    /**
     * 注意,需要在dagger初始化之前调用
     */
    public static void setPlatformUrl(String platformUrl) {
        mPlatformUrl = platformUrl;
    }

    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        return mClient;
    }

}
