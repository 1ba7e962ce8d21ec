package com.nd.sdp.module.bridge.utils;

import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * JSON工具
 * 
 */

public final class IcrJsonUtils {

    private static final String TAG = "JSON工具";

    /**
     * One shared mapper is configured once in the static block. Callers must not reconfigure it,
     * since all threads use this instance.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    private IcrJsonUtils() {
    }

    static {
        /** 忽略在JSON字符串中存在，但是在java对象当中不存在的属性 */
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

        /** 序列化没有属性的对象时不报错 */
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

        /** 序列化时日期的统一格式 */
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));

        /** 在序列化时忽略值为 null 的属性 */
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
    }

    /**
     * 转换为JSON字符串
     * 
     * @param obj
     *            需要转换成字符串的对象
     * @return JSON字符串
     */
    public static String toJson(Object obj) {
        // Returns null on any serialization error. The error is only logged.
        String result = null;
        try {
            result = objectMapper.writeValueAsString(obj);
        } catch (Exception e) {
            LogUtils.e(TAG, "Object to json failed, obj = " + obj.toString());
        }

        return result;
    }

    /**
     * 转换为JAVA对象
     * 
     * @param message
     * @param cls
     * @param <T>
     *            JAVA类
     * @return <T> java对象
     */
    public static <T> T createFromJson(String message, Class<T> cls) {
        T result = null;
        // Malformed JSON or a type mismatch gives null. Properties missing from the class are not
        // errors, because of the static configuration.
        try {
            result = objectMapper.readValue(message, cls);
        } catch (Exception e) {
            LogUtils.e(TAG,
                    "createFromJson failed\n" + Log.getStackTraceString(e) + "\nmessage = " + message);
        }
        return result;
    }

    /**
     * 将JSON字符串添加到MAP
     * 
     * @param content
     *            JSON字符串
     * @param cls
     *            JAVA类
     * @param <T>
     *            JAVA类
     * @return Map
     */
    public static <T> Map<String, T> createMapFromJson(String content, Class<T> cls) {
        // If the text cannot be parsed as a JSON object, the result stays null.
        Map<String, T> result = null;
        try {
            Map<String, Object> oldMap = objectMapper.readValue(content, new TypeReference<Map<String, Object>>() {
            });

            // Every top-level value must be a JSON object. A scalar or array value fails the cast
            // after result was created, so the partly filled map is discarded and null is
            // returned.
            result = new HashMap<String, T>();
            for (Map.Entry<String, Object> entry : oldMap.entrySet()) {
                result.put(entry.getKey(), objectMapper.convertValue((Map) entry.getValue(), cls));
            }
        } catch (Exception e) {
            LogUtils.e(TAG,
                    "createMapFromJson failed\n" + Log.getStackTraceString(e) + "\nmessage = " + content);
            result = null;
        }
        return result;
    }
}
