package com.nd.sdp.ele.android.download.core.service.thread.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The download service's Retrofit: RxJava 1 calls over one OkHttp client that follows redirects;
 * requests name their full URL, so the base URL is a placeholder.
 */
public final class RetrofitProvider {

    private static volatile Retrofit sRetrofit;

    private RetrofitProvider() {
    }

    public static Retrofit getInstance() {
        if (sRetrofit == null) {
            synchronized (RetrofitProvider.class) {
                if (sRetrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .followRedirects(true)
                            .build();
                    sRetrofit = new Retrofit.Builder()
                            .baseUrl("http://localhost/")
                            .client(client)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
        return sRetrofit;
    }
}
