/*
 * Static helpers for the data providers: validates provider names and filters at registration,
 * refuses to run queries on the main thread, and turns a flat JSON object into a string map.
 */
package com.nd.smartcan.appfactory.dataProvider;

import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * dataProvider 静态工具类
 */
public final class DataProviderUtils {

    public static final String SDOT = ".";

    /**
     * 校验注册接口时，传入参数的合法性
     *
     * @param name       kv 接口的唯一标志
     * @param filterList filter 列表，可以为null
     */
    public static void checkParamValid(final String name, final List<String> filterList) {

        // A whitespace-only name such as "  " is rejected the same way as null.
        if ((name == null) || (name.trim().isEmpty())) {
            throw new IllegalStateException("name 值是null或者空串");
        }

        // "abc" is rejected and "a.b" passes; only the presence of a dot is checked.
        if (!name.contains(DataProviderUtils.SDOT)) {
            throw new IllegalStateException("name 值必须用java取包名规则定义，并且至少有一个 .   ");
        }

        if (filterList != null) {
            for (String filter : filterList) {
                // Null entries are skipped, while "" fails because it contains no dot.
                if (filter != null) {
                    if (!filter.contains(DataProviderUtils.SDOT)) {
                        throw new IllegalStateException("filterList 值如果不为空，那么必须以java 包名规则定义，至少有一个 . " + filter);
                    }
                }
            }
        }
    }

    /**
     * 在主线程调用时抛出异常
     */
    public static void checkIsNotMianLoop() {
        // Threads without a looper have a null myLooper, so they pass.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalArgumentException("必须在工作线程调用 query方法 ");
        }
    }

    /**
     * 解析Json格式。
     *
     * @param jsonStr json格式
     */
    public static HashMap<String, String> Json2Map(String jsonStr) throws JSONException {
        // Null or empty input gives null rather than an empty map; text that is not a JSON object
        // throws JSONException.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject obj = new JSONObject(jsonStr);
        for (Iterator iter = obj.keys(); iter.hasNext(); ) {
            String key = String.valueOf(iter.next());
            // String.valueOf turns nested objects and arrays into their JSON text and JSON null
            // into "null".
            String value = String.valueOf(obj.get(key));
            map.put(key, value);
        }
        return map;
    }
}
