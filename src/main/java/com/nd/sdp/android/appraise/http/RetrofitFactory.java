/*
 * Builds Retrofit clients for the appraisal HTTP repositories, creating a new OkHttpClient and
 * Retrofit on every call with nothing cached. getRetrofit places the caller's interceptors ahead
 * of the fixed MafNoobInterceptor and ErrorHandlerInterceptor. It also registers the empty-body
 * converter before Jackson, so that converter is consulted first. The production factory methods
 * differ only in base URL and share one static interceptor that stamps tenant and biz-type headers
 * on each request. The test variants target a fixed test host and use a token or mock interceptor
 * instead.
 */
package com.nd.sdp.android.appraise.http;

import android.text.TextUtils;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.appraise.utils.ErrorHandlerInterceptor;
import com.nd.sdp.android.appraise.utils.MockInterceptor;
import com.nd.sdp.android.appraise.utils.NullOnEmptyConverterFactory;
import com.nd.sdp.android.appraise.utils.component.Environment;
import com.nd.sdp.android.appraise.utils.component.SdpConfigUtil;
import com.nd.smartcan.core.restful.MafNoobInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitFactory {
    public static final String TAG = "RetrofitFactory";
    /**
     * Holds no state, so this one instance is shared by every client built here.
     */
    private static Interceptor sGaeaAuthorizationInterceptor = new GaeaAuthorizationInterceptor();

    public static Retrofit getRetrofit(String baseUrl, Interceptor... interceptorList) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The varargs array may arrive as null, so it is checked first; application interceptors
        // run in the order they are added, so these see the request before the fixed ones below.
        if (interceptorList != null) {
            for (Interceptor i : interceptorList) {
                builder.addInterceptor(i);
            }
        }

        OkHttpClient okHttpClient = builder.addInterceptor(MafNoobInterceptor.defaultInstance())
                .addInterceptor(new ErrorHandlerInterceptor())
                .retryOnConnectionFailure(true)
                .build();

        return new Retrofit.Builder()
                .client(okHttpClient)
                .validateEagerly(true)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
    }

    /**
     * The gateway URL is read from Environment on each call, so a repository created later picks
     * up whatever value it holds at that time.
     */
    public static <T> T createGatewayRepository(Class<T> repositoryClass) {
        return getRetrofit(Environment.getGatewayUrl(),  sGaeaAuthorizationInterceptor).create(repositoryClass);
    }

    public static <T> T createApiRepository(Class<T> repositoryClass) {
        return getRetrofit(Environment.getApiUrl(), sGaeaAuthorizationInterceptor).create(repositoryClass);
    }

    public static <T> T createCsConvertRepository(Class<T> repositoryClass) {
        return getRetrofit(Environment.getCsConvertUrl(), sGaeaAuthorizationInterceptor).create(repositoryClass);
    }

    /**
     * Sends the given token unchanged as the Authorization header to the fixed test host.
     */
    public static <T> T createRepository4Test(Class<T> repositoryClass, String accessToken) {
        return getRetrofit("http://test-api.example/",
                new UcAuthorizationInterceptor4Test(accessToken)).create(repositoryClass);
    }

    /**
     * Uses the same test host, but requests first pass through a MockInterceptor built from the
     * token.
     */
    public static <T> T createMockRepository4Test(Class<T> repositoryClass, String accessToken) {
        return getRetrofit("http://test-api.example/",
                new MockInterceptor(accessToken)).create(repositoryClass);
    }

    private static class UcAuthorizationInterceptor4Test implements Interceptor {

        private String mAuthorization;

        public UcAuthorizationInterceptor4Test(String mAuthorization) {
            this.mAuthorization = mAuthorization;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // addHeader appends a value and does not replace a header of the same name already on
            // the request.
            request = request.newBuilder().addHeader("Authorization", mAuthorization).build();
            return chain.proceed(request);
        }
    }

    private static class GaeaAuthorizationInterceptor implements Interceptor {

        public GaeaAuthorizationInterceptor() {
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The tenant id and biz type are read on every request; a null or empty biz type
            // becomes an empty string because OkHttp rejects a null header value.
            request = request.newBuilder()
                    .addHeader("sdp-tenant-id", SdpConfigUtil.getTenantId())
                    .addHeader("sdp-biz-type", TextUtils.isEmpty(ElearningConfigs.getBizType()) ? "" : ElearningConfigs.getBizType())
                    .build();
            return chain.proceed(request);
        }
    }
}
