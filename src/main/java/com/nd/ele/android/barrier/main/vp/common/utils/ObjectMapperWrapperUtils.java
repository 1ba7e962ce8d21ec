/*
 * Wraps the shared Jackson mapper from ObjectMapperUtils so callers can parse and serialise
 * without handling checked exceptions. Each method logs a failure as a warning and returns a
 * fallback instead of throwing.
 */
package com.nd.ele.android.barrier.main.vp.common.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.MappingIterator;
import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.Iterator;

public class ObjectMapperWrapperUtils {

    private static final String TAG = "ObjectMapperUtils";

    public static <T> T readValue(final String src, final Class<T> valueType) {
        // Stays null when src cannot be read as valueType, so callers must check for null.
        T value = null;
        try {
            value = ObjectMapperUtils.getMapperInstance().readValue(src, valueType);
        } catch (IOException e) {
            BarLog.w(TAG, e.getMessage());
        }
        return value;
    }


    public static <T> Iterator<T> readValues(JsonParser jp, Class<T> valueType) {
        // On an IOException the result is null rather than an empty iterator.
        MappingIterator<T> value = null;
        try {
            value = ObjectMapperUtils.getMapperInstance().readValues(jp, valueType);
        } catch (IOException e) {
            BarLog.w(TAG, e.getMessage());
        }
        return value;
    }

    public static String writeValueAsString(final Object value) {
        // A failed serialisation returns this empty string rather than null.
        String text = "";
        try {
            text = ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
        } catch (JsonProcessingException e) {
            BarLog.w(TAG, e.getMessage());
        }
        return text;
    }
}
