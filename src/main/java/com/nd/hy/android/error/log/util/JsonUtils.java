/*
 * Converts between JSON strings and objects through one lazily created, shared Jackson
 * ObjectMapper. Both methods print any exception and return null, so a caller cannot tell a failed
 * conversion from a null result.
 */
package com.nd.hy.android.error.log.util;

import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtils {
    static ObjectMapper objectMapper;

    public static <T> T readValue(String content, Class<T> valueType) {
        // The mapper is created on the first call to either method and reused afterwards.
        if (objectMapper == null)
            objectMapper = new ObjectMapper();
        try {
            return objectMapper.readValue(content, valueType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object object) {
        if (objectMapper == null)
            objectMapper = new ObjectMapper();
        try {
            return objectMapper.writeValueAsString(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
