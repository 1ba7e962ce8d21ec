/*
 * Turns retrofit requests into user-center calls through SimpleRestDao and hands back a retrofit
 * Response. The shared clientHandler sees every ResourceException, and checks every response from
 * the fallback path. A connector error becomes a network RetrofitError. Any other error status
 * becomes a synthetic Response carrying its JSON. An UnSupportException sends the request down the
 * fallback path, supportClient.execute, instead.
 */
package com.nd.sdp.android.uc.client

import android.text.TextUtils
import com.nd.sdp.android.uc.client.rest.SimpleRestDao
import com.nd.sdp.android.uc.client.rest.UcRestClient
import com.nd.sdp.android.uc.client.rest.UnSupportException
import com.nd.smartcan.core.restful.ResourceException
import com.nd.smartcan.core.restful.Status
import java.io.IOException
import retrofit.RetrofitError
import retrofit.client.Client
import retrofit.client.Header
import retrofit.client.Request
import retrofit.client.Response
import retrofit.mime.TypedInput
import retrofit.mime.TypedString

/**
 * edu 项目中的 client，用于完成 user-center 的相关请求
 *
 */
internal object EduClientCompat : Client {
    /**
     * 错误处理器，负责拦截各种错误处理
     */
    val clientHandler: UcClientHandler
    /**
     * Fallback client, used only when SimpleRestDao raises UnSupportException.
     */
    val supportClient: Client

    init {
        clientHandler = UcClientHandlerImpl()
        supportClient = UcSupportClient()
        // Called here and again on every MafDaoInterceptor.intercept, so the user agent and net
        // interceptor are set up before the first request.
        MafDaoInterceptor.setupNetworkInterceptor()
    }

    @Throws(IOException::class)
    override fun execute(retrofitRequest: Request?): retrofit.client.Response {
        // A null request fails on the non-null assertion before any network work.
        return execute(retrofitRequest!!, null, null)
    }


    @Throws(IOException::class)
    fun execute(retrofitRequest: Request, componentName: String?, interceptor: UcClientInterceptor?): retrofit.client.Response {
        // Holds the unsupported-type failure so the fallback runs after the try block.
        var e1: UnSupportException? = null
        var re: retrofit.client.Response? = null
        var uchRest: SimpleRestDao? = null
        try {
            uchRest = SimpleRestDao("", retrofitRequest.url)
            val resp: retrofit.client.Response = uchRest.request(retrofitRequest, componentName, interceptor)
            re = resp
        } catch (e: ResourceException) {
            // The handler sees the exception before its status is turned into a response or a
            // network error.
            clientHandler.handleResourceException(this, retrofitRequest, e)
            val status = e.status
            //判断网络问题
            if (Status.isConnectorError(status.code)) {
                throw RetrofitError.networkError(
                    retrofitRequest.url,
                    UcRestClient.NetworkConnectException(e)
                )
            }
            // Non-connector failures come back as a normal response: the status code and
            // description, no headers, and the extra error JSON as the body (possibly null).
            re = retrofit.client.Response(
                retrofitRequest.url,
                status.code,
                status.description,
                ArrayList<Header>(),
                getInfoJson(e)
            )
        } catch (e: UnSupportException) {
            //如果有不支持的请求类型，则需要做降级处理
            e1 = e
        }

        if (e1 != null) {
            re = normalRequest(retrofitRequest)
            return re
        }
        // Reached only when the request succeeded or a ResourceException set re, so re is non-null
        // here.
        return re!!
    }

    /**
     * Yields null when there is no exception, no extra error info, or an empty JSON string.
     */
    private fun getInfoJson(e: ResourceException?): TypedInput? {
        var result: TypedInput? = null
        if (e != null && e.extraErrorInfo != null) {
            val json = e.extraErrorInfo.json
            if (!TextUtils.isEmpty(json)) {
                result = TypedString(json)
            }
        }
        return result
    }

    @Throws(IOException::class)
    private fun normalRequest(retrofitRequest: Request): retrofit.client.Response {
        var retrofitResponse = supportClient.execute(retrofitRequest)
        // The handler may replace the raw fallback response before it is returned.
        retrofitResponse = clientHandler.checkResponse(this, retrofitResponse, retrofitRequest)
        return retrofitResponse
    }
}
