package com.nd.sdp.uc.nduc.helper

import android.content.Context

import com.nd.smartcan.frame.util.AppContextUtils

object LocalDataHelper{
    private const val PREFERENCE_NAME = "SP_ShareData"

    /**
     * Ids are stored as one comma-separated string, so "12,34" reads back as [12, 34]. An empty
     * string means no ids, and any non-numeric entry makes toLong throw.
     */
    fun readRealNameAuthSkipCurrentUserIdList(): List<Long>{
        val lists = get("RealNameAuthSkipCurrentUserIdList", "")
        return if (lists.isEmpty())
            emptyList()
        else lists.split(",").map { it.toLong() }
    }

    fun saveRealNameAuthSkipCurrentUserId(userId: Long){
        val lists = get("RealNameAuthSkipCurrentUserIdList", "")
        // The id is appended without a duplicate check, so saving the same id twice stores it
        // twice.
        put("RealNameAuthSkipCurrentUserIdList", if(lists.isEmpty()) "$userId" else "${lists},${userId}")
    }

    private fun <T> put(key: String, value: T): Boolean {
        val sp = AppContextUtils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val editor = sp.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> return false
        }
        // commit writes synchronously and returns whether the write succeeded. Unsupported value
        // types return false before anything is written.
        return editor.commit()
    }
    @Suppress("unchecked_cast")
    private operator fun <T> get(key: String, def: T): T {
        val sp = AppContextUtils.getContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
        val value = when (def) {
            is Int -> sp.getInt(key, def)
            is String -> sp.getString(key, def)
            is Long -> sp.getLong(key, def)
            is Boolean -> sp.getBoolean(key, def)
            else -> def
        }
        // The unchecked cast is sound only because the result type follows the type of def.
        return value as T
    }
}
