/*
 * Supplies the objects the search component shares: the application context, the HTTP client
 * handed in by the caller, a request interceptor that adds an authorization header, and one
 * Retrofit API per service. Most APIs take their host from AppFactoryConfWrapper under a service
 * name and pass it to checkHost before building. The static API uses STATIC_HOST instead and falls
 * back to the PLATFORM base address when that is empty. PLATFORM and STATIC_HOST are static, so
 * they must be set before the component first asks for the APIs that read them.
 */
package com.nd.hy.ele.android.search.request.depend;

import android.content.Context;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.ClientApiGenerator;
import com.nd.hy.ele.android.search.request.CounterClientApi;
import com.nd.hy.ele.android.search.request.LibraryClientApi;
import com.nd.hy.ele.android.search.request.RecommendClientApi;
import com.nd.hy.ele.android.search.request.StaticClientApi;
import com.nd.hy.ele.android.search.request.config.EleSearchUrlPlatform;
import com.nd.hy.ele.android.search.request.mock.MockClientApi;
import com.nd.hy.ele.android.search.util.AppFactoryConfWrapper;
import com.nd.hy.ele.android.search.util.TextUtil;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class EleSearchDataModule {
    private Context mContext;
    private Client mClient;
    /**
     * Read when ClientApi and StaticClientApi are first built; changing it afterwards does not
     * affect instances already cached by the component.
     */
    public static EleSearchUrlPlatform PLATFORM = EleSearchUrlPlatform.RELEASE;
    public static String STATIC_HOST = "";


    public EleSearchDataModule(Context context, Client client) {
        // Keeps the application context rather than the one passed in, so the singleton providers
        // hold no Activity; a null context throws here.
        this.mContext = context.getApplicationContext();
        this.mClient = client;
    }

    @Provides
    @Singleton
    public Context provideGlobalContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public ClientApi provideClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {

        // A mock platform skips the network: MockClientApi is returned and no host is looked up.
        if (PLATFORM.isMock()) {
            return new MockClientApi(context);
        }

            EleSearchAppHelper.getInstance().getEvChannelName();

            // The gateway host comes from configuration under the echannelgateway name and is
            // handed to checkHost before Retrofit builds the API on it.
            String host = AppFactoryConfWrapper.get().getHostByEframe("echannelgateway");
            AppFactoryConfWrapper.checkHost("echannelgateway_host", host);
            return ClientApiGenerator.buildApi(ClientApi.class, host, requestInterceptor, client);
    }

    @Provides
    @Singleton
    public RecommendClientApi provideRecommendClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {

        String host = AppFactoryConfWrapper.get().getHostByEframe("erecommendkeyword");
        AppFactoryConfWrapper.checkHost("erecommendkeyword_host",host );
        return ClientApiGenerator.buildApi(RecommendClientApi.class, host, requestInterceptor, client);
    }

    @Provides
    @Singleton
    public StaticClientApi provideStaticClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {

        // An empty STATIC_HOST is replaced by the platform base address and stored, so later reads
        // of the field, here or elsewhere, see the filled value.
        if (TextUtil.isEmpty(STATIC_HOST)) {
            STATIC_HOST = PLATFORM.getBaseUrl();
        }
        return ClientApiGenerator.buildApi(StaticClientApi.class, STATIC_HOST, requestInterceptor, client);
    }

    @Provides
    @Singleton
    public CounterClientApi provideCounterClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {

        String host = AppFactoryConfWrapper.get().getHostByEframe("ecounter");
        AppFactoryConfWrapper.checkHost("ecounter_host", host);
        return ClientApiGenerator.buildApi(CounterClientApi.class, host, requestInterceptor, client);
    }

    @Provides
    @Singleton
    public LibraryClientApi provideLibraryClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {

        String host = AppFactoryConfWrapper.get().getHostByEframe("elibrary_gateway");
        AppFactoryConfWrapper.checkHost("elibrary_gateway_host", host);
        return ClientApiGenerator.buildApi(LibraryClientApi.class, host, requestInterceptor, client);
    }

    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {

                // Every request gets the header with the app key read at request time, so a key
                // set after the interceptor is built still applies.
                requestFacade.addHeader("X-Gaea-Authorization", "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
            }
        };
    }

    /**
     * Replaces the platform for later builds only; providers that have already been created keep
     * the API they built.
     */
    public static void setPLATFORM(EleSearchUrlPlatform platform) {
        PLATFORM = platform;
    }

    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        return mClient;
    }

    /**
     * Standalone interceptor that adds the same header as provideRequestInterceptor; it is not the
     * one the component supplies.
     */
    public static RequestInterceptor mRequestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade requestFacade) {

            requestFacade.addHeader("X-Gaea-Authorization", "GAEA id=\"" + ElearningConfigs.getSyncAppKey() + "\"");
        }
    };
}
