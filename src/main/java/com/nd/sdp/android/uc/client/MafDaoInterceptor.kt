/*
 * Serves as an OkHttp interceptor that answers each request itself instead of calling
 * chain.proceed. It converts the okhttp3 request into a retrofit Request and runs it through
 * EduClientCompat. It then converts the retrofit Response back into an okhttp3 Response. Because
 * the interceptor is added to its own client, every call made with baseClient takes this path.
 * Before each request it re-applies the user agent and the security network interceptor
 * registration. EduClientCompat performs the same setup when it initialises.
 */
package com.nd.sdp.android.uc.client

import com.nd.android.edu.client.EduProductUtils
import com.nd.smartcan.core.security.SecurityDelegate
import com.nd.smartcan.frame.util.AppContextUtils
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import retrofit.client.Header
import retrofit.mime.TypedInput
import retrofit.mime.TypedOutput

internal object MafDaoInterceptor : Interceptor {

    /**
     * Connect timeout is 15 seconds and read timeout 20 seconds, with this object as an
     * application interceptor.
     */
    private val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(this)
            .build()

    val baseClient: OkHttpClient
        get() = client

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain?): Response {
        // Runs on every request; the registration step skips itself once the interceptor is
        // present, so repeated calls do not stack duplicates.
        setupNetworkInterceptor()
        val request = chain!!.request()
        val okReq = toRetrofit(request)
        val reply = EduClientCompat.execute(okReq)
        return toOk3(reply, request)
    }

    fun setupNetworkInterceptor() {
        EduProductUtils.setupUserAgent(AppContextUtils.getContext())
        registerE101NetInterceptor()
    }

    private fun registerE101NetInterceptor() {
        // The contains check keeps UcClientNetInterceptor registered at most once.
        if (SecurityDelegate.getInstance().networkInterceptor != null
                && SecurityDelegate.getInstance().networkInterceptor!!.contains(UcClientNetInterceptor.getInstance())) {
            return
        }

        SecurityDelegate.getInstance().registerNetworkInterceptor(UcClientNetInterceptor.getInstance())
    }

    private fun toRetrofit(request: okhttp3.Request): retrofit.client.Request {
        val httpMethod = request.method()
        val uri = request.url().toString()
        val headers = ArrayList<Header>()
        // A header name with several values becomes one Header per value, e.g. two Accept values
        // give two Header entries.
        val multimap = request.headers().toMultimap()

        for (key in multimap.keys) {
            for (value in multimap[key]!!) {
                headers.add(Header(key, value))
            }
        }

        val body = createRequestBody(request.body())
        return retrofit.client.Request(httpMethod, uri, headers, body)
    }

    private fun toOk3(response: retrofit.client.Response, req: okhttp3.Request): Response {
        val builder = Response.Builder()
                .code(response.status)
                .protocol(Protocol.HTTP_1_1)
        val headerBuilder = Headers.Builder()

        for (header in response.headers) {
            headerBuilder.add(header.name, header.value)
        }

        return builder.headers(headerBuilder.build())
                .body(createResponseBody(response.headers, response.body))
                .message(response.reason).request(req).build()
    }

    private fun createRequestBody(body: RequestBody?): TypedOutput? {
        if (body == null) {
            return null
        }

        return object : TypedOutput {

            /**
             * Each write serialises the body into this buffer and then drains it to the stream,
             * leaving it empty for the next call.
             */
            val buf = Buffer()

            override fun mimeType(): String? {
                return body.contentType()?.toString()
            }

            @Throws(IOException::class)
            override fun writeTo(out: OutputStream) {
                body.writeTo(buf)
                buf.writeTo(out)
            }

            override fun length(): Long {
                // May be -1 when the OkHttp body does not know its length.
                return body.contentLength()
            }

            override fun fileName(): String? {
                return null
            }
        }
    }

    private fun createResponseBody(headers: List<Header>?, body: TypedInput?): ResponseBody? {
        if (body == null) {
            return null
        }

        return object : ResponseBody() {
            override fun contentLength(): Long {
                return body.length()
            }

            /**
             * Resolves the type in order: the body's mime type, then the first header named
             * exactly "Content-Type", then JSON in UTF-8. For example, a null mime type plus a
             * "text/plain" header gives text/plain. An unparsable value makes the non-null
             * assertion throw.
             */
            override fun contentType(): MediaType {
                var contentType: String? = body.mimeType()

                if ("" == contentType || contentType == null) {
                    if (headers != null) {
                        for (header in headers) {
                            if ("Content-Type" == header.name) {
                                contentType = header.value
                                break
                            }
                        }
                    }

                    if ("" == contentType || contentType == null) {
                        contentType = "application/json;charset=utf-8"
                    }
                }
                val mediaType: MediaType = MediaType.parse(contentType)!!
                return mediaType
            }

            override fun source(): BufferedSource {
                // Reads the whole input stream into memory each time source is called.
                val buffer = Buffer()
                buffer.readFrom(body.`in`())
                return buffer
            }
        }
    }
}
