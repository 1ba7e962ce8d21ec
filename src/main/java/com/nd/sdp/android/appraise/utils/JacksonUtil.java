package com.nd.sdp.android.appraise.utils;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * 组件共用的 ObjectMapper：忽略未知字段
 */
public class JacksonUtil {

    private static final String TAG = "JacksonUtil";

    private static final ObjectMapper sMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtil() {
    }

    /**
     * 序列化失败返回 null
     */
    public static String writeValueAsString(Object value) {
        try {
            return sMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            Log.e(TAG, "writeValueAsString", e);
            return null;
        }
    }

    public static <T> T readValue(String json, Class<T> clazz) throws IOException {
        return sMapper.readValue(json, clazz);
    }
}
