/*
 * Holds the three version numbers returned by the mobile limit-version request.
 */
package com.nd.sdp.common.flowcontrol.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each field carries its snake_case JSON key for Gson on the backing field and for Jackson on the
 * parameter and getter, so both libraries map the same names; Serializable lets it travel in a
 * Bundle or Intent.
 */
data class MobileLimitVersion (
        @field:SerializedName("component_limit_version")
        @JsonProperty("component_limit_version")
        @get:JsonProperty("component_limit_version")
        var componentLimitVersion: Long,

        @field:SerializedName("entrance_info_version")
        @JsonProperty("entrance_info_version")
        @get:JsonProperty("entrance_info_version")
        var entranceInfoVersion: Long,

        @field:SerializedName("product_component_limit_version")
        @JsonProperty("product_component_limit_version")
        @get:JsonProperty("product_component_limit_version")
        var productComponentLimitVersion: Long

) : Serializable
