/*
 * Keeps each component's selected uid and node id in the "org_sp" preferences file, with an
 * in-memory map that is filled once when the singleton is created. saveBizSelected writes to both
 * the file and the map. The two getters read only from the map. All public methods are
 * synchronized on the instance, so the map is not changed while being read.
 */
package com.nd.social3.org.uid

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.nd.social3.org.internal.utils.Util

class BizUidManager private constructor(context: Context) {
    /**
     * Keys are the component key joined directly to a suffix. For example, "a" gives "akey_uid"
     * and "akey_node_id". Only Long values are ever put here.
     */
    private val mSpCache = HashMap<String, Long>()
    private val mContext: Context = context

    /**
     * Copies only entries whose value is a Long from the file into the cache and skips every other
     * type. An empty file leaves the cache empty.
     */
    private fun initFromSp() {
        Log.d(TAG, "initFromSp()")
        val prefs = mContext.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE)
        val allEntries = prefs.all
        if (allEntries == null || allEntries.isEmpty()) {
            return
        }
        for (key in allEntries.keys) {
            val value = allEntries[key]
            if (value is Long) {
                Log.d(TAG, "add key=[${key}], value=[${value}]")
                mSpCache[key] = value
            }
        }
    }

    @Synchronized
    fun saveBizSelected(componentKey: String, uid: Long, nodeId: Long) {
        Log.d(TAG, "saveBizUid() called with: componentKey = [${componentKey}], uid = [${uid}]")
        val kuid = componentKey + SP_KEY_UID
        val kNid = componentKey + SP_KEY_NODE_ID
        var assertCached = false
        // The write is skipped only when the cached uid equals the new one. In that case a
        // different nodeId is not stored either.
        if (mSpCache.containsKey(kuid)) {
            val value = mSpCache[kuid]
            if (value != null && value == uid) {
                assertCached = true
            }
        }
        if (!assertCached) {
            Log.d(TAG, "saveBizUid() save to Prefs")
            // apply() writes to disk asynchronously, so the cache is updated right after it and
            // later getters see the new values at once.
            saveSp(mContext, SP_FILE, kuid, uid)
            saveSp(mContext, SP_FILE, kNid, nodeId)
            mSpCache[kuid] = uid
            mSpCache[kNid] = nodeId

            // Only for this component key does a changed uid also trigger
            // Util.sendUpdateCurrentUidIntent.
            if ("com.nd.sdp.uc_component" == componentKey) {
                Util.sendUpdateCurrentUidIntent(mContext)
            }
        }
    }

    @Synchronized
    fun getBizUid(componentKey: String): Long {
        Log.d(TAG, "getBizUid() called with: componentKey = [${componentKey}]")
        // A component with no saved uid yields 0.
        var uid: Long = 0
        val kUid = componentKey + SP_KEY_UID
        if (mSpCache.containsKey(kUid)) {
            // The !! cannot fail here because the map holds no null values.
            uid = mSpCache[kUid]!!
        }
        Log.d(TAG, "getBizUid() returned: $uid")
        return uid
    }

    @Synchronized
    fun getBizNodeId(componentKey: String): Long {
        Log.d(TAG, "getBizUid() called with: componentKey = [${componentKey}]")

        var uid: Long = 0
        val kNid = componentKey + SP_KEY_NODE_ID
        if (mSpCache.containsKey(kNid)) {
            uid = mSpCache[kNid]!!
        }
        Log.d(TAG, "getBizUid() returned: $uid")
        return uid
    }

    companion object {
        private const val TAG = "BizUidManager"
        private const val SP_FILE = "org_sp"

        private const val SP_KEY_UID = "key_uid"
        private const val SP_KEY_NODE_ID = "key_node_id"

        @Volatile
        private var sInstance: BizUidManager? = null

        fun instance(context: Context): BizUidManager {
            if (sInstance == null) {
                synchronized(BizUidManager::class.java) {
                    if (sInstance == null) {
                        sInstance = BizUidManager(context)
                        sInstance?.initFromSp()
                    }
                }
            }
            return sInstance!!
        }

        /**
         * Chooses the editor put method by the value's runtime type. A Set is stored only when
         * isSetOf<String>() accepts it, and any other Set throws. A value of any unlisted type
         * matches no branch, so nothing is put before apply().
         */
        private fun <T> saveSp(context: Context, spFile: String, key: String, v: T) {
            val sp = context.getSharedPreferences(spFile, Context.MODE_PRIVATE)
            val editor = sp.edit()

            when (v) {
                is String -> editor.putString(key, v)
                is Long -> editor.putLong(key, v)
                is Boolean -> editor.putBoolean(key, v)
                is Float -> editor.putFloat(key, v)
                is Int -> editor.putInt(key, v)
                is Set<*> ->
                    if (v.isSetOf<String>()) {
                        editor.putStringSet(key, v as Set<String>)
                    } else {
                        throw RuntimeException("Unsupported Prefs Type ($v)")
                    }
            }
            editor.apply()
        }
    }
}
