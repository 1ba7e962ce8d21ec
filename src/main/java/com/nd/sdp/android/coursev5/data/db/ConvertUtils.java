package com.nd.sdp.android.coursev5.data.db;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * db 转换工具类
 */
public class ConvertUtils {

    /**
     * Returns null for a null model or when serialization fails. Errors are only printed, never
     * thrown.
     */
    public static <T> String getDBValue(T m) {

        if (m == null) {
            return null;
        }

        try {

            return ObjectMapperUtils.getMapperInstance().writeValueAsString(m);

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Null or empty src gives null. Parse errors are printed and also give null.
     */
    public static <T> T getModelValue(String src, Class<T> tClass) {

        if (TextUtils.isEmpty(src)) {
            return null;
        }

        ObjectMapper mapper = new ObjectMapper();
        try {

            return mapper.readValue(src, tClass);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }


    public static <T> List<T> getModelListValue(String src, Class<T> tClass) {

        if (TextUtils.isEmpty(src)) {
            return null;
        }

        // Builds ArrayList<T> so that elements are read as tClass, not as untyped maps.
        JavaType type = ObjectMapperUtils.constructParametricType(ArrayList.class, tClass);

        try {

            return ObjectMapperUtils.getMapperInstance().readValue(src, type);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
