/*
 * Reads typed values out of a MapScriptable event map. Each method returns null or 0 instead of
 * throwing when the map is null, the key is missing or the value has another type.
 */
package com.nd.ele.android.barrier.data.utils;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.IOException;

public class SdpEventMapUtils {

    public static String readString(MapScriptable data, String key) {
        if (data == null) {
            return null;
        }
        Object value = data.get(key);
        if (value != null && value instanceof String) {
            return (String) value;
        }
        return null;
    }

    public static int readInt(MapScriptable data, String key) {
        if (data == null) {
            return 0;
        }
        Object value = data.get(key);
        // Only a boxed Integer counts, so a Long or a Double such as 3.0 stored under the key also
        // reads as 0.
        if (value != null && value instanceof Integer) {
            return (int) value;
        }
        return 0;
    }

    public static <T> T readValue(MapScriptable data, String key, Class<T> clazz) {
        if (data == null) {
            return null;
        }
        Object value = data.get(key);
        // The value must be a JSON string, which the shared object mapper parses into clazz; a
        // parse failure returns null.
        if (value != null && value instanceof String) {
            String str = (String) value;
            try {
                return ObjectMapperUtils.getMapperInstance().readValue(str, clazz);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
