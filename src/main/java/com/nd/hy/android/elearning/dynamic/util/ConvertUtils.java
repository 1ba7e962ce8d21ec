/*
 * Jackson-based JSON helpers: getDBValue turns an object into a string, while getModelValue and
 * getModelListValue turn a string back into one object or an ArrayList of a given class. All three
 * return null on null or empty input, or when Jackson throws after printing the stack trace, so
 * callers cannot tell bad JSON from no data.
 */
package com.nd.hy.android.elearning.dynamic.util;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {
    public static String getDBValue(Object models) {
        if (models == null) {
            return null;
        } else {
            try {
                // Uses the shared mapper instance, so its configuration governs how models are
                // written.
                return ObjectMapperUtils.getMapperInstance().writeValueAsString(models);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static <T> T getModelValue(String jsonData, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        } else {
            // A new default-configured mapper is built on each call, so any settings on the shared
            // instance used by the other two methods do not apply here.
            ObjectMapper mapper = new ObjectMapper();

            try {
                return mapper.readValue(jsonData, clazz);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static <T> List<T> getModelListValue(String jsonData, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        } else {
            // Builds the ArrayList<clazz> type so that elements are read into clazz instead of
            // generic maps.
            JavaType type = ObjectMapperUtils.constructParametricType(ArrayList.class, clazz);

            try {
                return (List) ObjectMapperUtils.getMapperInstance().readValue(jsonData, type);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
