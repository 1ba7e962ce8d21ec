/*
 * Declares the access-limit service's GET calls for Retrofit. Each returns a Flowable that sends
 * its request when subscribed.
 */
package com.nd.sdp.common.flowcontrol.network.api

import com.nd.sdp.common.flowcontrol.mvp.model.EntranceInfoResponse
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponentResponse
import com.nd.sdp.common.flowcontrol.mvp.model.MobileLimitVersion

import io.reactivex.Flowable

import javax.inject.Singleton

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

@Singleton
interface ServiceAccessLimitRxRepository {
    /**
     * The leading slash resolves each path from the host root, so any path part of the base URL is
     * dropped.
     */
    @GET("/v1/limitData/limitComponents")
    fun getLimitComponents(): Flowable<LimitComponentResponse>

    @GET("/v1/limitData/sdpAppId/{sdp_app_id}/limitComponents")
    fun getProductLimitComponents(@Path("sdp_app_id") sdpAppId: String): Flowable<LimitComponentResponse>

    @GET("/v1/limitData/entranceInfo")
    fun getEntranceInfo(): Flowable<EntranceInfoResponse>

    /**
     * Unlike the product call, the app id here travels as a request header.
     */
    @GET("/v1/limitData/mobile/version")
    fun getMobileLimitVersion(@Header("sdp_app_id") sdpAppId: String): Flowable<MobileLimitVersion>
}
