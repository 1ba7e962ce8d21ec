/*
 * Serializable entrance record for one component, mapped to snake_case JSON keys through both
 * Jackson and Gson annotations; every field is nullable, so readers must handle missing names and
 * lists.
 */
package com.nd.sdp.common.flowcontrol.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EntranceInfo(
        @JsonProperty("component_name")
        @SerializedName("component_name")
        val componentName: String?,

        @JsonProperty("kong_paths")
        @SerializedName("kong_paths")
        val kongPaths: List<String>?,

        @JsonProperty("mobile_entrances")
        @SerializedName("mobile_entrances")
        val mobileEntrances: List<String>?,

        @JsonProperty("web_entrances")
        @SerializedName("web_entrances")
        val webEntrances: List<String>?
) : Serializable
