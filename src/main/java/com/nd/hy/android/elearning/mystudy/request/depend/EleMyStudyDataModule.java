/*
 * Supplies what the my-study network layer needs: the application context and HTTP client given to
 * the constructor, a request interceptor that adds an authorization header, and six REST API
 * objects. Each API method first registers the static component with the app helper when one
 * exists. It then returns a MockClientApiLive when the static PLATFORM is in mock mode; otherwise
 * it reads a host from AppFactoryConfWrapper and builds a typed API through ClientApiGenerator
 * with the shared interceptor and client. PLATFORM is read when an API is first provided, so
 * setPLATFORM must be called before that.
 */
package com.nd.hy.android.elearning.mystudy.request.depend;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.EleMyStudyAppHelper;
import com.nd.hy.android.elearning.mystudy.EleMyStudyComponent;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.ClientApiGenerator;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;
import com.nd.hy.android.elearning.mystudy.request.LiveGatewayClientApi;
import com.nd.hy.android.elearning.mystudy.request.ServiceClientApi;
import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;
import com.nd.hy.android.elearning.mystudy.request.config.EleMyStudyUrlPlatform;
import com.nd.hy.android.elearning.mystudy.request.mock.MockClientApiLive;
import com.nd.hy.android.elearning.mystudy.util.AppFactoryConfWrapper;
import com.nd.hy.android.elearning.mystudy.util.StringUtils;
import com.nd.hy.android.frame.ElearningConfigs;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

@dagger.Module
public class EleMyStudyDataModule {
    /**
     * Holds the application context rather than the one passed in, so a short-lived context such
     * as an activity is not kept by this module.
     */
    private Context mContext;
    private Client mClient;

    //预制地址
    public static EleMyStudyUrlPlatform PLATFORM = EleMyStudyUrlPlatform.MOCK;

    /**
     * A null context fails here with a NullPointerException. A null client is stored as is and
     * only fails when the client is first requested through its factory.
     */
    public EleMyStudyDataModule(Context applicationContext, Client client) {
        mContext = applicationContext.getApplicationContext();
        mClient = client;
    }

    @Provides
    @Singleton
    public Context provideGlobalContext() {
        return mContext;
    }

    @Provides
    @Singleton
    public ClientApi provideClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {

        if (EleMyStudyComponent.sComponent != null) {
            EleMyStudyAppHelper.register(EleMyStudyComponent.sComponent);
        }

        // All six API methods return this same mock type, so MockClientApiLive must implement
        // every one of these API interfaces.
        if (PLATFORM.isMock()) {
            return new MockClientApiLive(context);
        }

        String hostByEFrame = AppFactoryConfWrapper.get().getHostByEframe();
        AppFactoryConfWrapper.checkHost("emylearn_host",hostByEFrame);

        return ClientApiGenerator.buildApi(ClientApi.class, hostByEFrame, requestInterceptor, client);
    }

    @Provides
    @Singleton
    public ServiceClientApi provideServiceClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
        if (EleMyStudyComponent.sComponent != null) {
            EleMyStudyAppHelper.register(EleMyStudyComponent.sComponent);
        }

        if (PLATFORM.isMock()) {
            return new MockClientApiLive(context);
        }

        String hostByEFrame = AppFactoryConfWrapper.get().getServiceHostByEFrame();
        AppFactoryConfWrapper.checkHost("emylearnservice_host",hostByEFrame);

        return ClientApiGenerator.buildApi(ServiceClientApi.class, hostByEFrame,
                requestInterceptor, client);
    }

    @Provides
    @Singleton
    public EnrollClientApi provideEnrollClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
        if (EleMyStudyComponent.sComponent != null) {
            EleMyStudyAppHelper.register(EleMyStudyComponent.sComponent);
        }

        if (PLATFORM.isMock()) {
            return new MockClientApiLive(context);
        }

        String hostByEFrame = AppFactoryConfWrapper.get().getEnrollHostByEFrame();

        // An empty configured host falls back to the platform URL. For example, with no enroll
        // host set, the API is built on PLATFORM.getBaseEnrollUrl().
        String baseUrlEnroll = StringUtils.isEmpty(hostByEFrame) ? PLATFORM.getBaseEnrollUrl() : hostByEFrame;

        return ClientApiGenerator.buildApi(EnrollClientApi.class, baseUrlEnroll, requestInterceptor, client);
    }

    @Provides
    @Singleton
    public TaskClientApi provideTaskClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
        if (EleMyStudyComponent.sComponent != null) {
            EleMyStudyAppHelper.register(EleMyStudyComponent.sComponent);
        }

        if (PLATFORM.isMock()) {
            return new MockClientApiLive(context);
        }

        String hostByEFrame = AppFactoryConfWrapper.get().getTaskHostByEFrame();
        AppFactoryConfWrapper.checkHost("task_host",hostByEFrame);

        return ClientApiGenerator.buildApi(TaskClientApi.class, hostByEFrame, requestInterceptor, client);
    }

    @Provides
    @Singleton
    public CollectClientApi provideCollectClientApi(Context context, RequestInterceptor requestInterceptor, Client client) {
        if (EleMyStudyComponent.sComponent != null) {
            EleMyStudyAppHelper.register(EleMyStudyComponent.sComponent);
        }

        if (PLATFORM.isMock()) {
            return new MockClientApiLive(context);
        }

        String hostByEFrame = AppFactoryConfWrapper.get().getCollectHostByEFrame();

        // When StringUtils.isEmpty reports the configured collect host empty,
        // PLATFORM.getBaseEnrollUrl() becomes the base URL.
        String baseUrlCollect = StringUtils.isEmpty(hostByEFrame) ? PLATFORM.getBaseEnrollUrl() : hostByEFrame;

        return ClientApiGenerator.buildApi(CollectClientApi.class, baseUrlCollect, requestInterceptor, client);
    }


    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade requestFacade) {
                // Runs on every request and reads the app key each time, so a key changed later is
                // used by later requests. With key abc, the header value is GAEA id="abc", quotes
                // included.
                requestFacade.addHeader(
                    "X-Gaea-Authorization", "GAEA id=" + "\"" + ElearningConfigs.getSyncAppKey()
                            + "\"");
            }
        };
    }

    /**
     * Changes PLATFORM for all modules. APIs already provided stay as they were built, since each
     * is a singleton within its component.
     */
    public static void setPLATFORM(EleMyStudyUrlPlatform platform) {
        EleMyStudyDataModule.PLATFORM = platform;
    }


    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        // Returns the client given to the constructor, and that same instance backs every API
        // built by this module.
        return mClient;
    }

    @Provides
    @Singleton
    public LiveGatewayClientApi provideGatewayClientApi(Context context,RequestInterceptor requestInterceptor,Client client)
    {
        if (EleMyStudyComponent.sComponent != null) {
            EleMyStudyAppHelper.register(EleMyStudyComponent.sComponent);
        }

        if (PLATFORM.isMock()) {
            return new MockClientApiLive(context);
        }

        String gateWayHostByEFrame = AppFactoryConfWrapper.get().getGateWayHostByEFrame();
        AppFactoryConfWrapper.checkHost("emylearn_live_gateway_host",gateWayHostByEFrame);

        return ClientApiGenerator.buildApi(LiveGatewayClientApi.class,
                gateWayHostByEFrame,requestInterceptor,client);
    }

}
