/*
 * Reads typed values out of a loosely typed parameter map. A null map, a missing key or a value of
 * another type gives a fallback: the scalar getters return the caller's default, while getMap and
 * getList return null.
 */
package com.nd.uc.account.internal.util;

import java.util.List;
import java.util.Map;

public final class ParamUtil {

    private ParamUtil(){

    }

    public static boolean getBoolean(Map<String, Object> params, String key, boolean defaultValue){
        boolean result = defaultValue;
        // The check is for the exact boxed type, so a key holding null, or a String where a
        // Boolean is wanted, yields the default.
        if (null != params && params.containsKey(key)) {
            Object value = params.get(key);
            if (value instanceof Boolean) {
                result = (Boolean) value;
            }
        }
        return result;
    }

    public static String getString(Map<String, Object> params, String key, String defaultValue) {
        String result = defaultValue;
        if (null != params && params.containsKey(key)) {
            Object value = params.get(key);
            if (value instanceof String) {
                result = (String) value;
            }
        }
        return result;
    }

    public static int getInt(Map<String, Object> params, String key, int defaultValue) {
        int result = defaultValue;
        if (null != params && params.containsKey(key)) {
            Object value = params.get(key);
            // Only an Integer matches: a Long 5 under the key returns defaultValue, and getLong
            // likewise ignores an Integer.
            if (value instanceof Integer) {
                result = (Integer) value;
            }
        }
        return result;
    }

    public static long getLong(Map<String, Object> params, String key, long defaultValue) {
        long result = defaultValue;
        if (null != params && params.containsKey(key)) {
            Object value = params.get(key);
            if (value instanceof Long) {
                result = (Long) value;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMap(Map<String, Object> params, String key) {
        Map<String, Object> result = null;
        if (null != params && params.containsKey(key)) {
            Object value = params.get(key);
            if (value instanceof Map) {
                result = (Map<String, Object>) value;
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(Map<String, Object> params, String key) {
        List<T> result = null;
        if (null != params && params.containsKey(key)) {
            Object value = params.get(key);
            // The cast checks only that the value is a List. Element types are not checked, so a
            // wrong T shows up as ClassCastException when an element is used.
            if (value instanceof List<?>) {
                result = (List<T>) value;
            }
        }
        return result;
    }
}
