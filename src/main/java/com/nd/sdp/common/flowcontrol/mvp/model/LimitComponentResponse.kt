/*
 * Response wrapper holding a nullable list of limit settings, a version and an app id.
 */
package com.nd.sdp.common.flowcontrol.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LimitComponentResponse(
        @JsonProperty("limit_components")
        @SerializedName("limit_components")
        var limitComponents: List<LimitComponent>?,

        @JsonProperty("version")
        @SerializedName("version")
        var version: Long,

        @JsonProperty("sdp_app_id")
        @SerializedName("sdp_app_id")
        var sdpAppId: String? = ""
) : Serializable
