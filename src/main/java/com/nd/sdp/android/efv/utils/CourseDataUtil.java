/*
 * Keeps course JSON strings in memory, keyed by id, inside a single enum instance; get() and
 * getCourseInfo() read the entry for curCourseId, so callers must set that field first.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.sdp.android.efv.model.BizCourseInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public enum CourseDataUtil {
    INSTANCE;

    public String curCourseId;

    private Map<String, String> map = new HashMap<>();

    public void add(String key, String json) {
        map.put(key, json);
    }

    public String get() {
        if (TextUtils.isEmpty(curCourseId)) {
            return null;
        }
        return map.get(curCourseId);
    }

    public String get(String key) {
        return map.get(key);
    }

    /**
     * Returns null for a missing or empty entry and for a parse failure alike, so callers cannot
     * tell these cases apart.
     */
    public BizCourseInfo getCourseInfo() {
        String json = get();
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, BizCourseInfo.class);
        } catch (IOException e) {
            return null;
        }
    }

    public void remove(String key) {
        map.remove(key);
    }
}
