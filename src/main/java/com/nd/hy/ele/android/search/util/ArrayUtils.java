/*
 * Two string-array helpers: a membership test and a JSON-like quoted rendering.
 */
package com.nd.hy.ele.android.search.util;

import android.text.TextUtils;

public class ArrayUtils {

    /**
     * TextUtils.equals makes a null tag match a null element.
     */
    public static boolean contains(String[] array, String tag) {
        if (array == null || array.length == 0) return false;
        for (String str : array) {
            if (TextUtils.equals(str, tag)) return true;
        }
        return false;
    }

    public static String arrayToString(String[] array) {
        if (array == null) return null;
        if (array.length == 0) return "[]";
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (String str : array) {
            sb.append("\"").append(str).append("\",");
        }
        // Turns the trailing comma into the closing bracket: {"a","b"} builds ["a","b", and ends
        // as ["a","b"]. The empty case returns earlier because this step would overwrite the
        // opening bracket.
        sb.setCharAt(sb.length() - 1, ']');
        return sb.toString();
    }
}
