package com.nd.sdp.userinfoview.sdk.internal.util;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 模板配置在数据库中以 json 保存，此处负责 map 与 json、列表与字符串之间的转换
 */
public final class UserInfoUtils {

    private UserInfoUtils() {
    }

    /**
     * null 得到 null
     */
    public static String mapToJson(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        return new JSONObject(map).toString();
    }

    /**
     * 空串或非法 json 得到空 map
     */
    public static Map<String, String> jsonToMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            Log.e("UserInfoUtils", "jsonToMap: " + e.getMessage());
        }
        return map;
    }

    /**
     * 以逗号连接，例如 [A01, A02] 得到 "A01,A02"
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }
}
