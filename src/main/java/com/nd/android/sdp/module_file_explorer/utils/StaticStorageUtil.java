/*
 * Keeps an in-memory, process-wide map from a file path to a media position, filled by
 * putMediaPosition and read by getMediaPosition. A null or empty path is never stored, and reading
 * one gives -1.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class StaticStorageUtil {

    private static final HashMap<String, Integer> sMediaPosition = new HashMap<>();

    public static void putMediaPosition(String path, int position) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // A second put for the same path replaces the first position.
        sMediaPosition.put(path, position);
    }

    // returns -1 when no position is stored for the path
    public static int getMediaPosition(String path) {
        if (TextUtils.isEmpty(path) || !sMediaPosition.containsKey(path)) {
            return -1;
        }

        final Integer value = sMediaPosition.get(path);
        return value == null ? -1 : value;
    }
}
