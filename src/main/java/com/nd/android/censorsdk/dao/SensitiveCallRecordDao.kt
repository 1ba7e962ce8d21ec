/*
 * Stores SensitiveCallRecord rows in a local ORM table. Inserts and the bulk delete go through the
 * inherited OrmDao, while update and both queries ask OrmHandler for the shared database helper
 * and register the entity class with it to get a DAO. When no helper is available, update does
 * nothing, the date query returns null and the full query returns an empty list. Query and delete
 * failures are logged, not thrown, but update has no catch, so its errors reach the caller.
 */
package com.nd.android.censorsdk.dao

import com.nd.android.censorsdk.bean.SensitiveCallRecord
import com.nd.smartcan.commons.util.language.ReflectHelper
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.dao.OrmDao
import com.nd.smartcan.frame.orm.OrmDatabaseHelper
import com.nd.smartcan.frame.orm.OrmHandler

class SensitiveCallRecordDao : OrmDao<SensitiveCallRecord, String>() {
    fun insertSensitiveCallRecord(record: SensitiveCallRecord) {
        super.insert(record)
    }

    fun updateSensitiveCallRecord(record: SensitiveCallRecord) {
        // Index 0 of the generic superclass is SensitiveCallRecord, taken from
        // OrmDao<SensitiveCallRecord, String>.
        val clazz = ReflectHelper.getSuperClassGenericType(javaClass,
                0)
        val dbHelper = OrmHandler.getOrmDatabaseHelper()
        if (dbHelper != null) {
            val dao = dbHelper.registerOrmClass(clazz)
            dao.update(record)
        }
    }

    /**
     * Filters on the date column and keeps only the first match, so if several rows share a date
     * the others are ignored.
     */
    fun queryCallRecordsByDate(date: String): SensitiveCallRecord? {
        var recordList: List<SensitiveCallRecord>? = null
        try {
            val clazz = ReflectHelper.getSuperClassGenericType(javaClass,
                    0)
            val dbHelper: OrmDatabaseHelper? = OrmHandler.getOrmDatabaseHelper()
            if (null != dbHelper) {
                val dao = dbHelper.registerOrmClass(clazz)
                val builder = dao.queryBuilder()
                val wb = builder.where()
                wb.eq(DATE, date)
                recordList = builder.query() as List<SensitiveCallRecord>
            }

        } catch (e: Exception) {
            Logger.e(TAG, "queryCallRecordsByDate" + e.message)
        }

        // Stays null when there is no helper, the query throws, or nothing matches.
        var item: SensitiveCallRecord? = null
        if (recordList != null && !recordList.isEmpty()) {
            item = recordList[0]
        }
        return item
    }

    fun queryAllCallRecords(): List<SensitiveCallRecord> {
        // Starts as an empty list, so callers get an empty list rather than null when the helper
        // is missing or the query fails.
        var recordList: List<SensitiveCallRecord> = ArrayList()
        try {
            val clazz = ReflectHelper.getSuperClassGenericType(javaClass,
                    0)
            val dbHelper: OrmDatabaseHelper? = OrmHandler.getOrmDatabaseHelper()
            if (null != dbHelper) {
                val dao = dbHelper.registerOrmClass(clazz)
                val builder = dao.queryBuilder()
                recordList = builder.query() as List<SensitiveCallRecord>
            }

        } catch (e: Exception) {
            Logger.e(TAG, "queryAllCallRecords" + e.message)
        }

        return recordList
    }

    /**
     * Removes every row of the table with one raw SQL statement that takes no bind arguments.
     */
    fun delAllCallRecords() {
        val sql = StringBuilder()
        sql.append("delete from ").append(TABLE_NAME)
        try {
            super.executeRaw(sql.toString())
        } catch (e: Exception) {
            Logger.e(TAG, "delAllCallRecords" + e.message)
        }

    }

    companion object {
        const val TABLE_NAME = "tb_censor_sensitive_call_record"
        private val TAG = SensitiveCallRecordDao::class.java!!.getSimpleName()
        private val DATE = "date"
    }
}
