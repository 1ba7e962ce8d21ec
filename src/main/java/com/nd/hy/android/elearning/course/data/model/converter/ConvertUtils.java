package com.nd.hy.android.elearning.course.data.model.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * JSON text of the model values that the course tables keep in one column, and back.
 */
public class ConvertUtils {

    /**
     * Null for null input or when serialization fails.
     */
    public static String getDBValue(Object models) {
        if (models == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(models);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null for empty input or a parse failure.
     */
    public static <T> T getModelValue(String jsonData, Class<T> clazz) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(jsonData, clazz);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> getModelListValue(String jsonData, Class<T> clazz) {
        return read(jsonData, ObjectMapperUtils.constructParametricType(ArrayList.class, clazz));
    }

    public static <T> HashMap<String, T> getModelMapValue(String jsonData, Class<T> clazz) {
        return read(jsonData, ObjectMapperUtils.constructParametricType(HashMap.class, String.class, clazz));
    }

    private static <R> R read(String jsonData, JavaType type) {
        if (TextUtils.isEmpty(jsonData)) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(jsonData, type);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
