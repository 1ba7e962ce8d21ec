/*
 * Converts between objects and JSON strings for database storage, returning null instead of
 * throwing when the input is empty or conversion fails. getDBValue serializes with the shared
 * mapper from ObjectMapperUtils, and getModelListValue uses that same mapper to parse a JSON array
 * into an ArrayList of the given element type. getModelValue parses a single object with a new
 * default ObjectMapper, so any settings on the shared mapper do not apply there.
 */
package com.nd.hy.android.search.tag.model;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EleTagConvertUtil {
    public static String getDBValue(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T getModelValue(String json, Class<T> t) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(json, t);
        } catch (IOException e) {
            return null;
        }
    }

    public static <T> List<T> getModelListValue(String json, Class<T> t) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JavaType type = ObjectMapperUtils.constructParametricType(ArrayList.class, t);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, type);
        } catch (IOException e) {
            return null;
        }
    }
}
