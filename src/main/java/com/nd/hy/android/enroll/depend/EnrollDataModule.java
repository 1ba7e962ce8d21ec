/*
 * Supplies the application context, the HTTP client, the request interceptor and three API objects
 * to the generated factories. The constructors only record the caller's values. Each API method
 * passes its interface class, a URL read from the EnrollPlatform, and the shared interceptor and
 * client to EnrollApiGenerator.buildApi. The three API methods differ only in the interface class
 * and the platform URL getter they use.
 */
package com.nd.hy.android.enroll.depend;

import android.content.Context;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollApiGenerator;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.client.EnrollPlatform;
import com.nd.hy.android.enroll.client.StatisticApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class EnrollDataModule {

    public EnrollPlatform mEnrollPlatform;
    private Context mContext;
    private Client mClient;
    private RequestInterceptor mInterceptor;

    /**
     * The interceptor is left null here, so provideRequestInterceptor() falls back to a
     * pass-through interceptor.
     */
    public EnrollDataModule(Context context, EnrollPlatform enrollPlatform, Client client) {
        init(context, enrollPlatform, client, null);
    }

    public EnrollDataModule(Context context, EnrollPlatform enrollPlatform, Client client,
            RequestInterceptor interceptor) {

        init(context, enrollPlatform, client, interceptor);

    }

    @Provides
    @Singleton
    public Context provideGlobalContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public EnrollApi provideClientApi(Context context, RequestInterceptor interceptor,
            Client client) {

        // The URL is read from the platform each time this method runs; under the component's
        // scoping that happens once.
        return EnrollApiGenerator.buildApi(EnrollApi.class, mEnrollPlatform.getAPiUrl(),
                interceptor,
                client);
    }

    @Provides
    @Singleton
    public EnrollGateway provideClientGateway(Context context, RequestInterceptor interceptor,
            Client client) {

        return EnrollApiGenerator.buildApi(EnrollGateway.class, mEnrollPlatform.getGatewayUrl(),
                interceptor,
                client);
    }

    @Provides
    @Singleton
    public StatisticApi provideStatisticGateway(Context context, RequestInterceptor interceptor,
            Client client) {

        return EnrollApiGenerator.buildApi(StatisticApi.class,
                mEnrollPlatform.getStatisticUrl(),
                interceptor,
                client);
    }


    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        // A caller-supplied interceptor takes precedence and is returned as is.
        if (mInterceptor != null) {
            return mInterceptor;
        }
        // No interceptor supplied: use one that leaves requests unchanged
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {

            }
        };
    }

    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        // Returns null if the module was built with a null client. In that case the generated
        // factory throws NullPointerException when the client is first requested.
        return mClient;
    }

    private void init(Context context, EnrollPlatform enrollPlatform, Client client,
            RequestInterceptor interceptor) {
        // Keeps the application context instead of the context that was passed in. A null context
        // throws NullPointerException here, during construction.
        mContext = context.getApplicationContext();
        mClient = client;
        mInterceptor = interceptor;
        mEnrollPlatform = enrollPlatform;
    }
}
