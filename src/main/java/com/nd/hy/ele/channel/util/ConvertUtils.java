/*
 * Converts objects to JSON strings for database columns and back with Jackson; empty input and
 * every failure yield null.
 */
package com.nd.hy.ele.channel.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换工具
 */

public class ConvertUtils {

    /**
     * Serializes with the shared mapper from ObjectMapperUtils; null input and a
     * JsonProcessingException both give null.
     */
    public static String getDBValue(Object value) {
        if(value == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(value);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses with a new ObjectMapper on each call rather than the shared one; null or empty text
     * and parse errors give null.
     */
    public static <T> T getModelValue(String dbValue, Class<T> clazz) {
        if(TextUtils.isEmpty(dbValue)) {
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(dbValue,clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> getModelListValue(String dbValue, Class<T> clazz) {
        if(TextUtils.isEmpty(dbValue)) {
            return null;
        }
        // Builds the type ArrayList<clazz> so elements are bound to clazz instead of generic maps.
        JavaType type = ObjectMapperUtils.constructParametricType(ArrayList.class,clazz);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(dbValue, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
