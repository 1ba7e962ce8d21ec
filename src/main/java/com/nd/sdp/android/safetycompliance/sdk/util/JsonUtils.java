/*
 * Converts between JSON text and Java objects with Jackson, using a fresh ObjectMapper on each
 * call. Boxed primitive and String targets skip Jackson and parse the raw text directly.
 */
package com.nd.sdp.android.safetycompliance.sdk.util;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    private static final String TAG = "JsonUtils";

    /**
     * Returns null for empty text or a null class. Primitive classes such as long.class are not
     * matched by the wrapper checks and fall through to Jackson.
     */
    public static <T> T jsonToObject(String json, Class<T> cls) throws Throwable {
        LogHandler.w(TAG, "jsonToObject, json=" + json + ",cls=" + cls);
        if (TextUtils.isEmpty(json) || cls == null){
            return null;
        }

        Object result = json;

        // 解析基本数据类型
        if (cls == String.class){
            result = json;
        } else if (cls == Long.class){
            result = Long.valueOf(json);
        } else if (cls == Integer.class){
            result = Integer.valueOf(json);
        } else if (cls == Short.class){
            result = Short.valueOf(json);
        } else if (cls == Byte.class){
            result = Byte.valueOf(json);
        } else if (cls == Double.class){
            result = Double.valueOf(json);
        } else if (cls == Float.class){
            result = Float.valueOf(json);
        } else if (cls == Boolean.class){
            result = Boolean.valueOf(json);
        } else {
            final ObjectMapper mapper = new ObjectMapper();
            // Unknown JSON properties are ignored instead of failing the parse.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            result = mapper.readValue(json, cls);
        }

        LogHandler.w(TAG, "jsonToObject, result=" + result);
        return (T) result;
    }

    /**
     * Parses a JSON array into an ArrayList of cls. This mapper keeps Jackson's default settings,
     * so unknown properties make the parse throw.
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) throws Throwable {
        LogHandler.w(TAG, "jsonToObject, json=" + json + ",cls=" + cls);
        if (TextUtils.isEmpty(json) || cls == null){
            return null;
        }

        final ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(json, getCollectionType(ArrayList.class, cls));
    }

    /**
     * Builds a parameterised type such as ArrayList<Dict> from the type factory of a throwaway
     * mapper.
     */
    public static JavaType getCollectionType(Class<?> collectionClass, Class<?>... elementClasses) {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.getTypeFactory().constructParametricType(collectionClass, elementClasses);
    }

    /**
     * Returns null for a null object instead of the JSON literal null.
     */
    public static String toJson(Object obj) throws Throwable {
        LogHandler.w(TAG, "toJson, obj=" + obj);
        if (obj == null){
            return null;
        }

        final ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(obj);
    }

}
