/*
 * Thin wrappers over the shared Jackson mapper from ObjectMapperUtils that turn parse and write
 * failures into a logged warning plus a fallback value instead of an exception. The readers return
 * null on failure and the writer returns an empty string, so callers must check the result rather
 * than catch.
 */
package com.nd.ele.android.exp.data.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.MappingIterator;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.Iterator;

/**
 * ObjectMapper  Json数据转化工具类
 */
public class ObjectMapperWrapperUtils {

    /**
     * Tag used for every warning logged here.
     */
    private static final String TAG = "ObjectMapperUtils";

    /**
     * Json String 反序列化 为java pojo对象
     *
     * @param json  json 原始数据
     * @param clazz 对应的java pojo对象
     */
    public static <T> T readValue(String json, Class<T> clazz) {
        T t = null;
        try {
            t = ObjectMapperUtils.getMapperInstance().readValue(json, clazz);
        } catch (IOException e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return t;
    }

    public static <T> T readValue(String json, TypeReference typeReference) {
        T t = null;
        try {
            // The raw TypeReference result is cast to T without a check, so a mismatch between the
            // reference and the caller's T surfaces as a ClassCastException where the caller uses
            // the value.
            t = (T) ObjectMapperUtils.getMapperInstance().readValue(json, typeReference);
        } catch (IOException e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return t;
    }

    /**
     * {@link com.fasterxml.jackson.databind.ObjectMapper#readValues(JsonParser, Class)}
     */
    public static <T> Iterator<T> readValues(JsonParser jsonParser, Class<T> clazz) {
        MappingIterator iterator = null;
        try {
            // On IOException the returned iterator is null, not empty.
            iterator = ObjectMapperUtils.getMapperInstance().readValues(jsonParser, clazz);
        } catch (IOException e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return iterator;
    }

    /**
     * 将java pojo对象序列化为 Json格式字符串
     *
     * @param object 需要序列化的java pojo对象
     * @return 对应字符串
     */
    public static String writeValueAsString(Object object) {
        String jsonStr = "";
        try {
            jsonStr = ObjectMapperUtils.getMapperInstance().writeValueAsString(object);
        } catch (JsonProcessingException e) {
            ExpLog.w(TAG, e.getMessage());
        }
        return jsonStr;
    }

}
