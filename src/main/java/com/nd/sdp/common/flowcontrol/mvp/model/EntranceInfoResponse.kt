/*
 * Response wrapper pairing a nullable list of entrance records with a version, which is a non-null
 * Long.
 */
package com.nd.sdp.common.flowcontrol.mvp.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class EntranceInfoResponse(
        @JsonProperty("component_entrance_info")
        @SerializedName("component_entrance_info")
        val componentEntranceInfo: List<EntranceInfo>?,

        @JsonProperty("version")
        @SerializedName("version")
        val version: Long
) : Serializable
