/*
 * Gives JavaScript an in-memory LRU cache shared by components, with entries kept apart per
 * component: getValue and setValue both prefix the key with the context's "component_id" and a
 * dot, so the same key from two components does not collide. setValue stores any non-null JSON
 * value and answers {result, message}; getValue answers {value}, using "" for an empty key or a
 * missing entry.
 */
package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.text.TextUtils;
import android.util.Log;

import androidx.collection.LruCache;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LRUCache 缓存类
 */

public class LRUCacheModule implements IJsModule{

    private final static String VALUE = "value";
    private final static String KEY = "key";

    public static final String MODULE_NAME = "sdp.lrumemorycache";
    private final static String TAG = "LRUCacheModule";

    // 缓存大小为最大内存（KB）的 1/16
    LruCache<String, Object> cache = new LruCache<>((int) (Runtime.getRuntime().maxMemory() / 1024L / 16L));

    /**
     * 获取对应key的缓存值
     */
    @JsMethod(sync = true)
    public JSONObject getValue(INativeContext context, JSONObject param) {

        if (context == null){
            Logger.w(TAG, "context is null");
            return null;
        }

        if (param == null) {
            Logger.w(TAG, "param is null");
            return null;
        }

        JSONObject result = new JSONObject();
        String key = param.optString(KEY);
        if (TextUtils.isEmpty(key)) {
            Log.e(TAG, "getValue: can not get the key: " + key);
            try {
                result.put(VALUE, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }

        // For component_id "a" and key "x" the cache key is "a.x"; a missing component_id gives
        // the prefix "null." through string concatenation.
        String component_id = (String) context.getValue("component_id") + ".";
        Object value = cache.get(component_id + key);

        if (value == null) {
            try {
                result.put(VALUE, "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }
        try {
            result.put(VALUE, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 增加LRU缓存，value支持基本数据类型，JSONObject，JSONArray
     */
    @JsMethod(sync = true)
    public JSONObject setValue(INativeContext context, JSONObject param) {
        if (param == null) {
            Logger.w(TAG, "param is null");
            return getResult(false, "jssdk entry param is null");
        }
        if (context == null){
            Logger.w(TAG, "context is null");
            return getResult(false, "jssdk entry context is null");
        }

        String component_id = (String) context.getValue("component_id") + ".";

        String key = param.optString(KEY);
        // The key is trimmed only for this check: "  " is rejected, but " x" is stored under " x",
        // and getValue does not trim.
        if(TextUtils.isEmpty(key.trim()) ) {
            Log.e(TAG, "setValue: can not get the key: " + key);
            return getResult(false, "Missing argument: key");
        }

        // A missing value is rejected.
        Object value = param.opt(VALUE);
        if (value == null) {
            Log.e(TAG, "setValue: can not get the value: " + value);
            return getResult(false, "Missing argument: value");
        }

        // androidx LruCache counts each entry as size 1 unless sizeOf is overridden, so the limit
        // counts entries, e.g. a 256 MB heap allows 16384 entries; the least recently used entry
        // is evicted first.
        cache.put(component_id + key, value);

        return getResult(true, null);
    }

    /**
     * Builds {result} or {result, message}; message is left out when null, as on success.
     */
    private JSONObject getResult(boolean result, String message) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("result", result);
            if (message != null) {
                jo.put("message", message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    @Override
    public String getEntryName() {
        return LRUCacheModule.MODULE_NAME;
    }
}
