/*
 * Serializable limit setting for one component: its name, an error message and URL, a limited flag
 * and an expiry in seconds. Properties are mutable, and each carries constructor, getter and Gson
 * annotations, so Jackson and Gson read and write the same snake_case keys.
 */
package com.nd.sdp.common.flowcontrol.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LimitComponent(
        @JsonProperty("component_name")
        @get:JsonProperty("component_name")
        @SerializedName("component_name")
        var componentName: String?,

        @JsonProperty("error_message")
        @get:JsonProperty("error_message")
        @SerializedName("error_message")
        var errorMessage: String?,

        @JsonProperty("error_url")
        @get:JsonProperty("error_url")
        @SerializedName("error_url")
        var errorUrl: String?,

        @JsonProperty("limited")
        @get:JsonProperty("limited")
        @SerializedName("limited")
        var limited: Boolean?,

        @JsonProperty("expire_seconds")
        @get:JsonProperty("expire_seconds")
        @SerializedName("expire_seconds")
        var expireSeconds: Long
) : Serializable
