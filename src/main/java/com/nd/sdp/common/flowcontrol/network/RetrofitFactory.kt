/*
 * Builds Retrofit clients for the access-limit service. getRetrofit puts the given interceptors on
 * a fresh OkHttp client with timeouts and connection-failure retry, then adds RxJava2 call
 * adapting and response conversion. createServiceAccessLimitRxRepository feeds it the configured
 * access-limit host and a MafNoobInterceptor and returns a generated implementation of the
 * requested API interface.
 */
package com.nd.sdp.common.flowcontrol.network

import com.nd.sdp.common.flowcontrol.util.AppFactoryParamUtils
import com.nd.smartcan.core.restful.MafNoobInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    const val TAG = "RetrofitFactory"

    /**
     * 超时时间(s)
     */
    private const val TIME_OUT_SECOND: Long = 20

    /**
     * Interceptors are added in the order passed, and each call builds a new client with nothing
     * cached.
     */
    fun getRetrofit(baseUrl: String?, vararg interceptors: Interceptor): Retrofit {
        val builder = OkHttpClient.Builder()
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }

        // The same 20 seconds limits connecting, reading and writing separately, so one request
        // can take longer than 20 seconds overall.
        builder.connectTimeout(TIME_OUT_SECOND, TimeUnit.SECONDS)
        builder.readTimeout(TIME_OUT_SECOND, TimeUnit.SECONDS)
        builder.writeTimeout(TIME_OUT_SECOND, TimeUnit.SECONDS)

        // validateEagerly makes create() check every method of the interface at once, so a bad
        // annotation fails there rather than on first use.
        return Retrofit.Builder()
                .client(builder.retryOnConnectionFailure(true).build())
                .validateEagerly(true)
                .baseUrl(baseUrl)
                // 添加Rx适配器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // 添加Gson转换器
                .addConverterFactory(NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()

    }

    fun <T> createServiceAccessLimitRxRepository(tClass: Class<T>): T {
        return RetrofitFactory.getRetrofit(AppFactoryParamUtils.host?.accessLimitHost, MafNoobInterceptor.defaultInstance())
                .create(tClass)
    }
}
