/*
 * URL helpers: one returns the text after a key's first occurrence, the other splits the query
 * into a key-to-value map.
 */
package com.nd.edu.router.sdk.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {
    
    /**
     * 返回URL中某key的后面的字符串
     * @param key
     * @param localUrl
     * @return
     */
    public static String getResourceId(String key, String localUrl) {

        if (key == null || key.length() < 0) {
            return "";
        }
        // Only the first occurrence counts: key "id=" in "a?id=5&id=6" gives "5&id=6".
        int index = localUrl.indexOf(key);
        if (index == -1) {
            return "";
        }
        return localUrl.substring(index + key.length());
    }

    public static Map<String, String> parseParam(String url) {
        String lineParam = "";
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            // Splitting on '?' keeps only the text between the first and second question marks as
            // the query.
            String[] strArry = url.split("[?]");
            if (strArry != null && strArry.length > 1) {
                lineParam = strArry[1];
            } else {
                return null;
            }
        } else {
            return null;
        }
        if (null == lineParam) {
            return null;
        }
        String[] param = lineParam.split("&");
        if (param == null || param.length < 1) {
            return null;
        }
        Map<String, String> p = new HashMap<String, String>();
        for (String s : param) {
            // A pair with one '=' is stored, a bare key or "key=" maps to an empty string, more
            // '=' signs drop the pair, and later duplicates overwrite earlier ones.
            String[] sArry = s.split("=");
            if (sArry != null && sArry.length == 2) {
                p.put(sArry[0], sArry[1]);
            } else if (sArry != null && sArry.length == 1) {
                p.put(sArry[0], "");
            }
        }
        // An empty map is returned as null.
        if (p.size() > 0)
            return p;
        else {
            return null;
        }
    }

}
