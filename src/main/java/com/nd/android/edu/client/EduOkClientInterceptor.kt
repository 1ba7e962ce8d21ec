/*
 * An OkHttp interceptor that rebuilds every outgoing request through OkHttpRequestAdapter, using
 * the application context, before passing it down the chain. A single shared instance is created
 * lazily by getInstance.
 */
package com.nd.android.edu.client

import android.content.Context

import com.nd.android.edu.client.request.OkHttpRequestAdapter

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class EduOkClientInterceptor private constructor(ctx: Context) : Interceptor {
    private val ctx: Context

    init {
        // Keeping the application context stops the shared instance from holding the caller's
        // shorter-lived context.
        this.ctx = ctx.applicationContext
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {
        if (chain == null) throw IllegalArgumentException("Chain is empty")
        val origRequest = chain.request()
        val newRequest = OkHttpRequestAdapter(origRequest).rebuild(ctx)
        return chain.proceed(newRequest)
    }

    companion object {
        private var instance: EduOkClientInterceptor? = null

        @JvmStatic
        fun getInstance(ctx: Context) = instance ?: synchronized(EduOkClientInterceptor::class) {
            instance ?: EduOkClientInterceptor(ctx).also { instance = it }
        }
    }
}
