/*
 * Wraps the shared Jackson mapper from ObjectMapperUtils so callers never handle checked
 * exceptions. Failures are logged as warnings and turned into null, or into an empty string when
 * writing.
 */
package com.nd.hy.android.lesson.core.utils;

import android.util.Log;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.MappingIterator;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.Iterator;

public class ObjectMapperWrapperUtils {

    private static final String TAG = "ObjectMapperUtils";

    /**
     * 反序列化 JSON -> Entity
     * @param valueType 实体对象
     */
    public static <T> T readValue(String json, Class<T> valueType) {
        try {
            // Malformed JSON or a type mismatch gives null, just as a JSON null input would, so
            // callers cannot tell the two apart.
            return ObjectMapperUtils.getMapperInstance().readValue(json, valueType);
        } catch (IOException e) {
            Log.w(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * JsonParser -> MappingIterator
     * 起到 JsonParser 和 MappingIterator 的连接作用
     */
    @SuppressWarnings("unchecked")
    public static <T> Iterator<T> readValues(JsonParser p, Class<T> valueType) {
        try {
            // The returned iterator reads lazily, so a bad element further on fails during
            // iteration rather than here.
            return ObjectMapperUtils.getMapperInstance().readValues(p, valueType);
        } catch (IOException e) {
            Log.w(TAG, e.getMessage());
            return null;
        }
    }

    /**
     * 序列化 Entity --> JSON
     */
    public static String writeValueAsString(Object data) {
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(data);
        } catch (JsonProcessingException e) {
            Log.w(TAG, e.getMessage());
        }
        // An empty string is returned whenever serialization fails.
        return "";
    }

}
