/*
 * Enum singleton that stores JSON strings keyed by course id. curCourseId picks which entry get
 * returns.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public enum CourseDataUtil {

    INSTANCE;

    private Map<String, String> map = new HashMap<>();

    public String curCourseId;

    public void add(String key, String json) {
        map.put(key, json);
    }

    /**
     * Returns "" when curCourseId is null or empty. Otherwise it returns the stored JSON, or null
     * if nothing was added under that id.
     */
    public String get() {
        if (TextUtils.isEmpty(curCourseId)) {
            return "";
        }
        return map.get(curCourseId);
    }

    public void remove(String key) {
        map.remove(key);
    }

}
