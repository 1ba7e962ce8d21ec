/*
 * Reads a Boolean from an untyped map, or returns the default when the map is null, the key is
 * absent or the value isn't a Boolean.
 */
package com.nd.smartcan.webview.utils;

import java.util.Map;

public class HasteUtil {

    public static boolean getBoolean(Map hasteParams, String key, boolean defaultVal) {
        if (hasteParams != null && hasteParams.containsKey(key)) {
            Object obj = hasteParams.get(key);
            if (obj instanceof Boolean) {
                return (boolean) obj;
            }
        }
        return defaultVal;
    }
}
