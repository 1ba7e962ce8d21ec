package com.nd.hy.ele.channel.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

public class JacksonUtil {
    /**
     * Shared mapper: unknown JSON properties are ignored instead of failing deserialization.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtil() {
    }

    /**
     * 把java对象转换为json字符串
     */
    public static String obj2json(Object object) throws Exception {
        return objectMapper.writeValueAsString(object);
    }

    /**
     * 把json字符串转换为java类对象
     */
    public static <T> T json2pojo(String jsonString, Class<T> clazz) throws Exception {
        return objectMapper.readValue(jsonString, clazz);
    }

    /**
     * 把json数组字符串转换为对象列表
     */
    public static <T> List<T> json2list(String jsonArrayStr, Class<T> clazz) throws Exception {
        JavaType javaType = objectMapper.getTypeFactory().constructCollectionType(List.class, clazz);
        return objectMapper.readValue(jsonArrayStr, javaType);
    }

    /**
     * 把map转换为java类对象
     */
    public static <T> T map2pojo(Map map, Class<T> clazz) {
        return objectMapper.convertValue(map, clazz);
    }
}
