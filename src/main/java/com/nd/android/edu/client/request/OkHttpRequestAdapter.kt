/*
 * Wraps an OkHttp Request for RequestAdapter: header edits go to a lazily created builder, while
 * getHeader and getHost keep reading the original request until buildTarget is called.
 */
package com.nd.android.edu.client.request

import okhttp3.Request

class OkHttpRequestAdapter(private val request: Request) : RequestAdapter<Request> {

    var builder: Request.Builder? = null

    override fun putHeader(key: String, value: String): RequestAdapter<Request> {
        if (builder === null) {
            builder = request.newBuilder()
        }
        builder!!.removeHeader(key)
        builder!!.addHeader(key, value)
        return this
    }

    override fun getHeader(key: String): String? {
        return request.header(key)
    }

    override fun getHost(): String {
        return request.url().host()
    }

    override fun buildTarget(): Request {
        // With no edits the original request comes back, and clearing builder makes the next edit
        // start again from the original request.
        val ret = builder?.build() ?: request
        builder = null
        return ret
    }
}
