/*
 * Converts model objects to and from JSON strings for storage in database columns, using the
 * shared Jackson mapper from ObjectMapperUtils. getDBValue serializes an object, and getModelValue
 * and getModelListValue parse a string back into one object or an ArrayList of the given element
 * class. Every method returns null on null or empty input, and also when Jackson fails, after
 * printing the stack trace, so callers must handle null.
 */
package com.nd.hy.e.train.certification.data.model.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    public static String getDBValue(Object webValue) {
        if (webValue == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(webValue);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T getModelValue(String dbValue, Class<T> clazz) {
        if (TextUtils.isEmpty(dbValue)) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(dbValue, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> List<T> getModelListValue(String dbValue, Class<T> clazz) {
        if (TextUtils.isEmpty(dbValue)) {
            return null;
        }
        // The element type is built into a JavaType because a bare ArrayList class would lose it,
        // and Jackson would then fill the list with maps instead of clazz instances.
        JavaType javaObjType = ObjectMapperUtils.constructParametricType(ArrayList.class, clazz);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(dbValue, javaObjType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
