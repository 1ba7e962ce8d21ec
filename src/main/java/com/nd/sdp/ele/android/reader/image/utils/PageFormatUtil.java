/*
 * Keeps one process-wide map from int keys to boolean flags, shared by all callers through static
 * methods; the one-argument get reads unset keys as true.
 */
package com.nd.sdp.ele.android.reader.image.utils;

import android.util.SparseBooleanArray;

/**
 * 页面格式工具类
 */
public class PageFormatUtil {

    private static final SparseBooleanArray booleanArray = new SparseBooleanArray();

    public static boolean get(int key) {
        return booleanArray.get(key, true);
    }

    public static boolean get(int key, boolean valueIfKeyNotFound) {
        return booleanArray.get(key, valueIfKeyNotFound);
    }

    public static void put(int key, boolean value) {
        booleanArray.put(key, value);
    }

    public static void clear() {
        booleanArray.clear();
    }
}
