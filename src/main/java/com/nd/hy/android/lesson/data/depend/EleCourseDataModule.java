/*
 * Supplies what the course data component needs: the application context, the HTTP client, a
 * request interceptor and six API objects. Every API provider follows one rule. When the platform
 * reports isMock it returns a local mock built from the context; otherwise it asks
 * ClientApiGenerator for a Retrofit implementation using that API's platform URL with the shared
 * interceptor and client. The component calls these methods through its factories and caches each
 * result, so mPlatform is read when each API is first requested, not when the module is
 * constructed.
 */
package com.nd.hy.android.lesson.data.depend;

import android.content.Context;

import com.nd.hy.android.lesson.data.client.AttendenceGateWayApi;
import com.nd.hy.android.lesson.data.client.ClientApi;
import com.nd.hy.android.lesson.data.client.ClientApiGenerator;
import com.nd.hy.android.lesson.data.client.ExamApi;
import com.nd.hy.android.lesson.data.client.OfflineCourseApi;
import com.nd.hy.android.lesson.data.client.ProgressApi;
import com.nd.hy.android.lesson.data.client.ServiceApi;
import com.nd.hy.android.lesson.data.config.CoursePlatform;
import com.nd.hy.android.lesson.data.config.EleCoursePlatform;
import com.nd.hy.android.lesson.data.mock.MockAttendenceGateWayApi;
import com.nd.hy.android.lesson.data.mock.MockClientApi;
import com.nd.hy.android.lesson.data.mock.MockExamApi;
import com.nd.hy.android.lesson.data.mock.MockOfflineCourseApi;
import com.nd.hy.android.lesson.data.mock.MockProgressApi;
import com.nd.hy.android.lesson.data.mock.MockServiceApi;

import dagger.Provides;

import javax.inject.Singleton;

import retrofit.RequestInterceptor;
import retrofit.client.Client;

/**
 *
 *
 * <pre>
 * 课程SDK所需Context  组建数据层用到   课程平台选择
 * </pre>
 */
@dagger.Module
public class EleCourseDataModule {


    /**
     * Holds the application context rather than the one passed in, so the module does not keep an
     * activity or service alive. A null context fails at construction with a NullPointerException.
     */
    private Context mContext;

    /**
     * Public and mutable. Both constructors overwrite the MOCK default with the caller's platform,
     * so passing null leads to a NullPointerException when the first API is provided.
     */
    public CoursePlatform mPlatform = EleCoursePlatform.MOCK;

    private Client mClient;

    /**
     * Stays null when the three-argument constructor is used; provideRequestInterceptor then
     * substitutes a no-op.
     */
    private RequestInterceptor mInterceptor;


    /**
     * 构造方法
     *
     * @param context  globalContext
     * @param platform set
     * @param client   set
     */
    public EleCourseDataModule(Context context, CoursePlatform platform, Client client) {
        mContext = context.getApplicationContext();
        mClient = client;
        mPlatform = platform;
    }

    /**
     * 构造方法
     *
     * @param context     globalContext
     * @param platform    set
     * @param client      set
     * @param interceptor set
     */
    public EleCourseDataModule(Context context, CoursePlatform platform, Client client, RequestInterceptor interceptor) {
        mContext = context.getApplicationContext();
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
    public ClientApi provideClientApi(Context context, RequestInterceptor interceptor, Client client) {
        if (mPlatform.isMock()) {
            return new MockClientApi(context);
        }
        // ClientApi is the only API built from getBaseUrl. For example, with EleCoursePlatform.DEV
        // its endpoint is DEV_BASE_URL, while the other five APIs read their own getters.
        return ClientApiGenerator.buildApi(ClientApi.class, mPlatform.getBaseUrl(), interceptor, client);
    }

    @Provides
    @Singleton
    public ServiceApi provideSerciceApi(Context context, RequestInterceptor interceptor, Client client) {
        if (mPlatform.isMock()) {
            return new MockServiceApi(context);
        }

        // Uses getServiceUrl, so this API follows whatever that getter returns, independent of the
        // base URL.
        return ClientApiGenerator.buildApi(ServiceApi.class, mPlatform.getServiceUrl(), interceptor, client);
    }


    @Provides
    @Singleton
    public ExamApi provideExamApi(Context context, RequestInterceptor interceptor, Client client) {
        if (mPlatform.isMock()) {
            return new MockExamApi(context);
        }
        return ClientApiGenerator.buildApi(ExamApi.class, mPlatform.getExameUrl(), interceptor, client);
    }

    @Provides
    @Singleton
    public ProgressApi provideProgressApi(Context context,
                                          RequestInterceptor interceptor,
                                          Client client) {
        if (mPlatform.isMock()) {
            return new MockProgressApi(context);
        }
        return ClientApiGenerator.buildApi(ProgressApi.class, mPlatform.getProgressUrl(), interceptor, client);
    }

    @Provides
    @Singleton
    public AttendenceGateWayApi provideAttendenceGateWayApi(Context context,
                                                            RequestInterceptor interceptor,
                                                            Client client) {
        if (mPlatform.isMock()) {
            return new MockAttendenceGateWayApi(context);
        }
        return ClientApiGenerator.buildApi(AttendenceGateWayApi.class, mPlatform.getAttendenceGatewayUrl(), interceptor, client);
    }

    @Provides
    @Singleton
    public OfflineCourseApi provideOfflineCourseApi(Context context,
                                                    RequestInterceptor interceptor,
                                                    Client client) {
        if (mPlatform.isMock()) {
            return new MockOfflineCourseApi(context);
        }
        return ClientApiGenerator.buildApi(OfflineCourseApi.class, mPlatform.getOfflineCourseUrl(), interceptor, client);
    }


    @Provides
    @Singleton
    public RequestInterceptor provideRequestInterceptor() {
        if (mInterceptor != null) {
            return mInterceptor;
        }
        // This fallback leaves each request unchanged, so callers always get a non-null
        // interceptor even when none was given.
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
            }
        };
    }

    @Provides
    @Singleton
    public Client provideOkHttpClient() {
        // Returned as given; the module never creates a client of its own.
        return mClient;
    }


}
