/*
 * Records one sensitive-word check as an ORMLite table row and a Jackson JSON object; setData
 * fills every field in one call.
 */
package com.nd.android.censorsdk.bean

import com.fasterxml.jackson.annotation.JsonProperty
import com.j256.ormlite.field.DataType
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "tb_censor_sensitive_check_history")
class SensitiveCheckHistoryItem : Serializable {

    @field:DatabaseField(columnName = "censor_sensitive_check_history_platform")
    @field:JsonProperty("platform")
    var platform: String? = null

    @field:DatabaseField(columnName = "censor_sensitive_check_history_source")
    @field:JsonProperty("source")
    var source: String? = null

    @field:DatabaseField(columnName = "censor_sensitive_check_history_content")
    @field:JsonProperty("content")
    var content: String? = null

    /**
     * Stored with ORMLite's SERIALIZABLE type, so the whole list goes into a single column as
     * Java-serialized bytes.
     */
    @field:DatabaseField(columnName = "censor_sensitive_check_history_words", dataType = DataType.SERIALIZABLE)
    @field:JsonProperty("words")
    var words: ArrayList<String>? = null

    /**
     * uid and checkTime carry no JsonProperty, so Jackson keys them by their property names.
     */
    @field:DatabaseField(columnName = "uid")
    var uid: Long = 0

    @field:DatabaseField(columnName = "check_time")
    var checkTime: Long = 0

    fun setData(source: String, content: String, words: ArrayList<String>, uid: Long, checkTime: Long) {
        this.source = source
        this.content = content
        this.words = words
        this.uid = uid
        this.checkTime = checkTime
        // Platform is not a parameter, so every call to setData sets it to "android".
        this.platform = "android"
    }
}
