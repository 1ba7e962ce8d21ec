/*
 * Supplies the tag data layer's dependencies: the application context, the request interceptor,
 * the HTTP client, and a ClientApi built against the platform's base URL. The values come from the
 * constructor. Each provider method is marked singleton, so a scoped component builds each value
 * once. provideClientApi receives the interceptor and client from the other providers rather than
 * reading the fields.
 */
package com.nd.hy.android.search.tag.depend;

import android.content.Context;

import com.nd.hy.android.search.tag.config.EleTagPlatform;
import com.nd.hy.android.search.tag.service.ClientApiGenerator;
import com.nd.hy.android.search.tag.service.api.ClientApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 * 功能描述：搜索标签数据层
 */

@dagger.Module
public class EleTagDataModule {

    private Context           mContext;
    public EleTagPlatform mPlatform;
    private RequestInterceptor mInterceptor;
    private Client            mClient;

    /**
     * Without an interceptor argument, provideRequestInterceptor falls back to one that adds
     * nothing to requests.
     */
    public EleTagDataModule(final Context context, EleTagPlatform platform, final Client client) {
        mContext = getApplicationContext(context);
        mClient = client;
        mPlatform = platform;
    }

    public EleTagDataModule(final Context context, EleTagPlatform platform, final Client client, final RequestInterceptor interceptor) {
        mContext = getApplicationContext(context);
        mClient = client;
        mInterceptor = interceptor;
        mPlatform = platform;
    }

    @Provides
    @Singleton
    public Context provideGlobalContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public ClientApi provideClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
        return ClientApiGenerator.buildApi(ClientApi.class,
                mPlatform.getBaseUrl(),
                requestInterceptor,
                client);
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        // The fallback keeps the result non-null, which the factory requires, since it throws on
        // null.
        return mInterceptor != null ?
                mInterceptor :
                new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                    }
                };
    }

    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        // The client is returned exactly as passed to the constructor, so a null client makes the
        // factory throw NullPointerException when it is first asked.
        return mClient;
    }

    /**
     * 获取Application 上下文
     *
     * @param context 上下文
     * @return Application 上下文，取不到时返回传入的上下文
     */
    private Context getApplicationContext(Context context) {
        Context ctx = context.getApplicationContext();
        return (ctx != null) ? ctx : context;
    }

}
