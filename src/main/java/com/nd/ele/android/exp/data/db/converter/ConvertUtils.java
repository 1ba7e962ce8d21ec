/*
 * Turns objects into JSON text and parses JSON text back into one object or an ArrayList of a
 * given element type, all through the shared Jackson mapper from ObjectMapperUtils; the DBFlow
 * converters in this package delegate here.
 */
package com.nd.ele.android.exp.data.db.converter;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.nd.hy.android.commons.data.ObjectMapperUtils;

import java.io.IOException;
import java.util.ArrayList;

public class ConvertUtils {

    /**
     * A null model gives null, and so does a serialization error after it is printed, so a failed
     * write stores the same value as a null field.
     */
    public static String getDBValue(Object model) {
        if (model == null) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().writeValueAsString(model);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty text returns null without calling Jackson; a parse error is printed and also
     * returns null.
     */
    public static <T> T getModelValue(String data, Class<T> clazz) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(data, clazz);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds an ArrayList<T> JavaType so Jackson creates clazz elements rather than generic maps;
     * for example, ["a","b"] with String.class gives a two-element list of strings.
     */
    public static <T> ArrayList<T> getModelListValue(String data, Class<T> clazz) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        JavaType javaType = ObjectMapperUtils.constructParametricType(ArrayList.class, clazz);
        try {
            return ObjectMapperUtils.getMapperInstance().readValue(data, javaType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
