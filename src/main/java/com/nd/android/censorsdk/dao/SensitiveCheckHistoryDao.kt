/*
 * Stores SensitiveCheckHistoryItem rows per user id in a local ORM table. Inserts use the
 * inherited OrmDao, and the query gets its DAO by registering the entity class with the shared
 * helper from OrmHandler. Deletion runs raw SQL bound to the same uid column, and errors from the
 * query and the delete are logged, not thrown.
 */
package com.nd.android.censorsdk.dao

import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.smartcan.commons.util.language.ReflectHelper
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.dao.OrmDao
import com.nd.smartcan.frame.orm.OrmDatabaseHelper
import com.nd.smartcan.frame.orm.OrmHandler

class SensitiveCheckHistoryDao : OrmDao<SensitiveCheckHistoryItem, String>() {

    fun insertObjectExt(objectExt: SensitiveCheckHistoryItem) {
        super.insert(objectExt)
    }

    /**
     * Returns null, not an empty list, when the helper is missing or the query throws; otherwise
     * it returns every row whose uid equals the argument.
     */
    fun queryAllObjectExtList(uid: Long?): List<SensitiveCheckHistoryItem>? {
        var itemList: List<SensitiveCheckHistoryItem>? = null
        try {
            val clazz = ReflectHelper.getSuperClassGenericType(javaClass,
                    0)
            val dbHelper: OrmDatabaseHelper? = OrmHandler.getOrmDatabaseHelper()
            if (dbHelper != null) {
                val dao = dbHelper.registerOrmClass(clazz)
                val builder = dao.queryBuilder()
                val wb = builder.where()
                wb.eq(UID, uid)
                itemList = builder.query() as List<SensitiveCheckHistoryItem>
            }

        } catch (e: Exception) {
            Logger.e(TAG, "queryAllObjectExtList" + e.message)
        }

        return itemList
    }

    /**
     * Builds "delete from <table> where uid = ?" and binds the uid as text; a null uid is bound as
     * the string "null".
     */
    fun deleteAllObjectExtList(uid: Long?) {
        val sql = StringBuilder()
        sql.append("delete from ").append(TABLE_NAME)
                .append(" where " + UID + " = ?")

        try {
            super.executeRaw(sql.toString(), uid.toString())
        } catch (e: Exception) {
            Logger.e(TAG, "deleteAllObjectExtList" + e.message)
        }

    }

    companion object {
        private val TAG = SensitiveCheckHistoryDao::class.java!!.getSimpleName()
        private val TABLE_NAME = "tb_censor_sensitive_check_history"
        private val UID = "uid"
        private const val CHECK_TIME = "check_time"
    }
}
