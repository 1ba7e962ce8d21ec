/*
 * Holds a product's censor configuration as deserialized by Jackson, with each constructor
 * parameter bound to the snake_case JSON key named in its annotation.
 */
package com.nd.android.censorsdk.bean

import com.fasterxml.jackson.annotation.JsonProperty

data class ProductConfigurationBean(
    @param: JsonProperty("app_id")
    var appId: String?,
    @param: JsonProperty("status")
    var status: String?,
    @param: JsonProperty("version")
    var version: Int,
    @param: JsonProperty("show_words")
    var showWords: String?,
    @param: JsonProperty("censor_type")
    var censorType: String?,
    @param: JsonProperty("locale")
    var locale: Map<String, *>?,
    @param: JsonProperty("lexicon_group_check")
    var lexiconGroupCheck: Map<String, Int>?,
    @param: JsonProperty("update_interval")
    var updateInterval: Int?,
    @param: JsonProperty("lexicon_groups")
    var productSensitiveWordBean: Map<*, *>?,
    @param: JsonProperty("update_time")
    var updateTime: String?
)
