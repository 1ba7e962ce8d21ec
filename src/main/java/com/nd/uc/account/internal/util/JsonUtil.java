/*
 * Converts between JSON text and Java objects, lists and maps using Jackson. Each method creates
 * its own ObjectMapper, so no mapper state is shared between calls. Parse and write errors surface
 * as IOException.
 */
package com.nd.uc.account.internal.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * json转换工具
 *
 */
public final class JsonUtil {

    private JsonUtil() {

    }

    public static <T> T json2pojo(String jsonStr, Class<T> clazz) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.readValue(jsonStr, clazz);
    }

    public static <T> List<T> json2List(String str, Class<T> clazz) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        // Builds the type ArrayList of clazz, so each element is read as clazz instead of as a
        // generic map.
        return mapper.readValue(str,
                mapper.getTypeFactory().constructParametricType(ArrayList.class, clazz));
    }

    public static <T> String list2Json(List<T> listData) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(listData);
    }

    public static Map<String, Object> json2map(String jsonStr) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        // Uses a raw Map, so nested JSON objects come back as maps and arrays as lists.
        return mapper.readValue(jsonStr, Map.class);
    }

    public static <T> String map2jsonStr(Map<String, T> objectMap) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        return mapper.writeValueAsString(objectMap);
    }

    public static String obj2json(Object listData) throws IOException {
        ObjectMapper mapper = new ObjectMapper();
        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Sorting map entries by key makes the output identical for maps with equal content,
        // whatever their insertion order.
        mapper.configure(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS, true);
        return mapper.writeValueAsString(listData);
    }
}
