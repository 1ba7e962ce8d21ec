/*
 * Converts model objects to JSON strings for storage and parses them back with Jackson. getDBValue
 * serializes with the shared mapper from ObjectMapperUtils, getModelValue parses into a single
 * class, and getModelListValue parses into an ArrayList of that class. Each returns null for null
 * input (and, when parsing, for empty input) and on a Jackson exception.
 */
package com.nd.sdp.android.spell.check.dictionary.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {
    public static String getDBValue(Object modelValue) {
        if (modelValue == null) {
            return null;
        }

        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(modelValue);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T getModelValue(String dbValue, Class<T> clazz) {
        // TextUtils.isEmpty treats null and "" alike, so both give null instead of a parse error.
        if (TextUtils.isEmpty(dbValue)) {
            return null;
        }

        // A fresh default ObjectMapper is used here, so settings on the shared instance from
        // ObjectMapperUtils do not apply to single-object parsing.
        ObjectMapper mapper = new ObjectMapper();

        try {
            return mapper.readValue(dbValue, clazz);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> getModelListValue(String dbValue, Class<T> clazz) {
        if (TextUtils.isEmpty(dbValue)) {
            return null;
        }

        // The element class travels in a JavaType because List<T>.class cannot be written, letting
        // readValue build an ArrayList whose elements are of clazz.
        JavaType javaType = ObjectMapperUtils.constructParametricType(ArrayList.class, clazz);

        try {
            return ObjectMapperUtils.getMapperInstance().readValue(dbValue, javaType);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
