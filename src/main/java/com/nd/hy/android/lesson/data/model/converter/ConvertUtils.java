/*
 * Turns objects into JSON text for a database column and back again, using Jackson. getDBValue
 * writes any object, getModelValue reads one object of a given class, and getModelListValue reads
 * a JSON array into a list of a given element class. Each method returns null for null or empty
 * input, and also when Jackson throws JsonProcessingException or IOException.
 */
package com.nd.hy.android.lesson.data.model.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.lesson.data.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    /**
     * 用ObjectMapper将对象转换成json
     * @param object 要转换成json的对象
     * @return json
     */
    public static String getDBValue(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(object);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将数据库中的json，转换成对象
     * @param json 数据库中的json
     * @param clazz 要转换的对象的类型
     * @param <T> 要解析的类型
     * @return 相应的对象
     */
    public static <T> T getModelValue(String json, Class<T> clazz) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one gives null without any
        // parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Each call builds a new ObjectMapper with Jackson's default settings, rather than using
        // the shared instance the other two methods use.
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            return objectMapper.readValue(json, clazz);
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }

    }

    /**
     * 将数据库中的json，转换成相应对象的集合
     * @param json 数据库中的json
     * @param clazz 要转换的对象的类型
     * @param <T> 要解析的类型
     * @return 相应的集合
     */
    public static <T> List<T> getModelListValue(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The JavaType built from ArrayList and clazz tells readValue which element type to
        // create. For example, "[1,2]" with Integer.class yields a list of the Integers 1 and 2.
        JavaType javaType = ObjectMapperUtils.constructParametricType(ArrayList.class, clazz);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, javaType);
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }
}
