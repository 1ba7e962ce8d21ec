/*
 * Converts between objects and JSON text with Jackson. getDBValue serializes, getModelValue parses
 * one object, and getModelListValue parses a list of a given element type. Each returns null for
 * null or empty input and on a caught failure, after printing the stack trace.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    /**
     * 将对象序列化为JSON字符串
     */
    public static String getDBValue(Object object) {
        if (object == null) {
            return null;
        } else {
            try {
                ObjectMapper mapper = ObjectMapperUtils.getMapperInstance();
                // Any exception is caught here, while the two parse methods catch only
                // IOException, so other runtime errors there reach the caller.
                return mapper.writeValueAsString(object);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * 将JSON字符串解析为对象
     */
    public static <T> T getModelValue(String strObj, Class<T> clazz) {
        if (TextUtils.isEmpty(strObj)) {
            return null;
        } else {
            // A new default ObjectMapper is used here rather than the shared one from
            // ObjectMapperUtils, so settings on that shared mapper do not apply to this parse.
            ObjectMapper mapper = new ObjectMapper();
            try {
                return mapper.readValue(strObj, clazz);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 将JSON字符串解析为对象列表
     */
    public static <T> List<T> getModelListValue(String strObj, Class<T> clazz) {
        if (TextUtils.isEmpty(strObj)) {
            return null;
        } else {
            // Builds the type ArrayList<clazz> so elements are read as clazz instances rather than
            // generic maps.
            JavaType type = ObjectMapperUtils.constructParametricType(ArrayList.class, clazz);
            try {
                ObjectMapper mapper = ObjectMapperUtils.getMapperInstance();
                return mapper.readValue(strObj, type);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
