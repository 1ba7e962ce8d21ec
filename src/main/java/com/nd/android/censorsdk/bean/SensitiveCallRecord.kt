/*
 * Stores one total per date as an ORMLite table row that Jackson can also read and write as JSON.
 */
package com.nd.android.censorsdk.bean

import com.fasterxml.jackson.annotation.JsonProperty
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "tb_censor_sensitive_call_record")
class SensitiveCallRecord : Serializable {

    /**
     * The date string is the primary key, so the table can hold only one row for each date.
     */
    @field:DatabaseField(columnName = "date", id = true)
    @field:JsonProperty("date")
    var date: String? = null

    @field:DatabaseField(columnName = "total")
    @field:JsonProperty("total")
    var total: Long = 0

    fun setData(date: String, total: Long) {
        this.date = date
        this.total = total
    }

    companion object {
        private val serialVersionUID: Long = -41
    }
}
