/*
 * Pairs check history items with per-date call totals, read from "items" and "total".
 */
package com.nd.android.censorsdk.bean

import com.fasterxml.jackson.annotation.JsonProperty

data class SensitiveCheckHistoryList(
    @param: JsonProperty("items")
    var items: List<SensitiveCheckHistoryItem>?,
    @param: JsonProperty("total")
    var total: List<SensitiveCallRecord>
)
