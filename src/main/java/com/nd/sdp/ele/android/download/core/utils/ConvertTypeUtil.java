/*
 * Converts between primitive long arrays and boxed Long lists, and wraps a single id in an array.
 */
package com.nd.sdp.ele.android.download.core.utils;

import java.util.ArrayList;
import java.util.List;

public class ConvertTypeUtil {
    private ConvertTypeUtil() {}

    public static List<Long> convertType(long[] ids) {
        List<Long> list = new ArrayList<>();
        for (long id : ids) {
            list.add(id);
        }
        return list;
    }

    public static long[] convertType(List<Long> ids) {
        // Null and empty lists both yield null rather than an empty array, so callers must check
        // the result.
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        long[] arr = new long[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            arr[i] = ids.get(i);
        }
        return arr;
    }

    public static long[] convertType(long id) {
        return new long[]{id};
    }

}
