/*
 * Converts model objects to JSON strings for database columns and back through Jackson; null or
 * empty input and any serialization or parse failure give a null result instead of an exception.
 */
package com.nd.hy.android.elearning.mystudy.store.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    /**
     * Model -> DBValue
     * @return DBValue
     */
    public static String getDBValue(Object modelDate) {
        // A null model maps to a null column value, not to the JSON text null.
        if (modelDate == null){
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(modelDate);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * DBValue -> model
     * @return Model
     */
    public static <T> T getModelValue(String dbValue, Class<T> clz) {
        if (TextUtils.isEmpty(dbValue)) {
            return null;
        }
        // A fresh mapper with default Jackson settings is used here, whereas the other two methods
        // use the shared ObjectMapperUtils instance.
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.readValue(dbValue, clz);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * DBValue -> modelList
     * @return ModelList
     */
    public static <T> List<T> getModelListValue(String dbValue, Class<T> clz) {
        if (TextUtils.isEmpty(dbValue)) {
            return null;
        }
        // Builds ArrayList of clz as the target type so elements deserialize as clz rather than as
        // generic maps; for example a JSON array of two objects becomes a two-element ArrayList of
        // clz.
        JavaType type = ObjectMapperUtils.constructParametricType(ArrayList.class, clz);
        try {
            return (List<T>) ObjectMapperUtils.getMapperInstance().readValue(dbValue, type);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
