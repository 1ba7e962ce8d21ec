/*
 * Holds an error body parsed by Gson, where SerializedName maps snake_case JSON keys such as
 * host_id onto camelCase properties.
 */
package com.nd.sdp.android.k12edu.mvp.data

import com.google.gson.annotations.SerializedName

data class ErrorMessage(
        @SerializedName("code") val code: String,
        @SerializedName("message") val message: String,
        @SerializedName("host_id") val hostId: String,
        @SerializedName("request_id") val requestId: String,
        @SerializedName("server_time") val serverTime: String
)
