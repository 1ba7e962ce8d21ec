/*
 * Supplies the dependencies used to build the player library's Retrofit clients. The HTTP client
 * and context come from the constructor. The module adds a request interceptor and builds two API
 * proxies, one per base URL, through ClientApiGenerator. Each provides method is singleton-scoped,
 * so within a component it runs at most once.
 */
package com.nd.hy.android.content.lib.player.request.depend;

import android.content.Context;

import com.nd.hy.android.content.lib.player.ContentLibUrl;
import com.nd.hy.android.content.lib.player.LibraryBusinessUrl;
import com.nd.hy.android.content.lib.player.request.ClientApi;
import com.nd.hy.android.content.lib.player.request.ClientApiGenerator;
import com.nd.hy.android.content.lib.player.request.LibraryBusinessClientApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@Module
public class ElContentLibPlayerDataModule {

    private Client mClient;

    private Context mContext;

    public ElContentLibPlayerDataModule(Context context, Client client) {
       mClient=client;
        mContext = context;
    }

    @Singleton
    @Provides
    public Context provideGlobalContext() {
        return mContext;
    }





    @Singleton
    @Provides
    public ClientApi provideClientApi(Context context, RequestInterceptor interceptor, Client client) {
        ContentLibUrl.INSTANCE.checkHasInit();
        return ClientApiGenerator.buildApi(ClientApi.class, ContentLibUrl.INSTANCE.getContentLibUrl(), interceptor, client);
    }

    @Singleton
    @Provides
    public LibraryBusinessClientApi provideLibraryBusinessClientApi(Context context, RequestInterceptor interceptor, Client client) {
        ContentLibUrl.INSTANCE.checkHasInit();
        return ClientApiGenerator.buildApi(LibraryBusinessClientApi.class, LibraryBusinessUrl.INSTANCE.getLibraryBusinessUrl(), interceptor, client);
    }


    @Singleton
    @Provides
    public RequestInterceptor provideRequestInterceptor() {
        //公共请求拦截器
        RequestInterceptor requestInterceptor = new RequestInterceptor() {
            // The intercept body is empty, so requests pass through with no added headers or query
            // parameters.
            @Override
            public void intercept(RequestFacade request) {
            }
        };
        return requestInterceptor;
    }


    @Singleton
    @Provides
    public Client provideOkHttpClient() {
        // Returns the client given to the constructor. A null client here makes the provider
        // factory throw a NullPointerException when the client is first requested.
        return mClient;
    }
}
