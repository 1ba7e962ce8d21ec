/*
 * Wraps one shared ObjectMapper, set to ignore unknown JSON properties, for converting between
 * JSON strings, maps, lists and beans. Most helpers use the shared mapper; obj2jsonIgnoreNull and
 * the single-argument json2map build a fresh mapper on each call, so they do not inherit its
 * settings. The deep map and list helpers call each other to expand string values that hold JSON.
 * Methods pass parser errors to the caller, except mapToJson and listToJson, which return an empty
 * string on failure.
 */
package com.nd.hy.android.refactor.elearning.template.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JacksonUtil {
    /**
     * Because FAIL_ON_UNKNOWN_PROPERTIES is off, extra JSON fields are skipped instead of failing
     * deserialization into a bean.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtil() {
    }

    /**
     * Returns the shared mapper itself, so any configure call made through it changes behaviour
     * for every helper here.
     */
    public static ObjectMapper getInstance() {
        return objectMapper;
    }

    /**
     * 把java对象转换为json字符串
     * @param object
     * @return
     * @throws Exception
     */
    public static String obj2json(Object object) throws Exception {
        return objectMapper.writeValueAsString(object);
    }

    /**
     * 转换json时忽略NUll字段
     * @param object
     * @return
     * @throws Exception
     */
    public static String obj2jsonIgnoreNull(Object object) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        // Fields holding null are omitted, so a bean with name null and id 3 becomes {"id":3}.
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return objectMapper.writeValueAsString(object);
    }

    /**
     * 把json字符串转换为java类对象
     * @param jsonString
     * @param clazz
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> T json2pojo(String jsonString, Class<T> clazz) throws Exception {
        // This setting is written to the shared mapper and stays on, so after the first call every
        // helper that uses it accepts a single JSON value where an array or collection is
        // expected.
        objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        return objectMapper.readValue(jsonString, clazz);
    }

    /**
     * 把json字符串转换为map
     * @param jsonString
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> Map<String, Object> json2map(String jsonString) throws Exception {
        // Values come back as Jackson's default types, with nested objects as maps and arrays as
        // lists.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        return objectMapper.readValue(jsonString, Map.class);
    }

    /**
     *
     *把json字符串转换为相应的java类对象Map
     * @param jsonString
     * @param clazz
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> Map<String, T> json2map(String jsonString, Class<T> clazz) throws Exception {
        // T is erased at runtime, so each value is read as a plain map, and the loop then converts
        // every value into clazz through map2pojo.
        Map<String, Map<String, Object>> map = (Map) objectMapper.readValue(jsonString, new TypeReference<Map<String, T>>() {});
        Map<String, T> result = new HashMap<String, T>();
        for (Map.Entry<String, Map<String, Object>> entry : map.entrySet()) {
            result.put(entry.getKey(), map2pojo(entry.getValue(), clazz));
        }
        return result;
    }

    /**
     * 深度转换json成map
     * @param jsonString
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> json2mapDeeply(String jsonString) throws Exception {
        return json2MapRecursion(jsonString, objectMapper);
    }


    /**
     * 深度转换json成list
     * @param json
     * @param mapper
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private static List<Object> json2ListRecursion(String json, ObjectMapper mapper) throws Exception {
        if (json == null) {
            return null;
        }
        List<Object> list = mapper.readValue(json, List.class);
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            // Only elements that are strings starting with "[" or "{" are parsed again and
            // replaced in place; other elements stay as read.
            if (obj != null && obj instanceof String) {
                String str = (String) obj;
                if (str.startsWith("[")) {
                    list.set(i, json2ListRecursion(str, mapper));
                } else if (obj.toString().startsWith("{")) {
                    list.set(i, json2MapRecursion(str, mapper));
                }
            }
        }
        return list;
    }

    /**
     * 深度转换json成map
     * @param json
     * @param mapper
     * @return
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> json2MapRecursion(String json, ObjectMapper mapper) throws Exception {
        if (json == null) {
            return null;
        }
        Map<String, Object> map = mapper.readValue(json, Map.class);

        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object obj = entry.getValue();

            if (obj != null && obj instanceof String) {
                String str = ((String) obj);

                // Example: {"a":"[1,2]","b":"x"} turns "a" into the list [1, 2] and leaves "b" as
                // "x"; a string that starts with "{" but is not valid JSON makes readValue throw
                // to the caller.
                if (str.startsWith("[")) {
                    List<Object> list = json2ListRecursion(str, mapper);
                    map.put(entry.getKey(), list);
                } else if (str.startsWith("{")) {
                    Map<String, Object> mapRecursion = json2MapRecursion(str, mapper);
                    map.put(entry.getKey(), mapRecursion);
                }
            }
        }

        return map;
    }

    /**
     *  把json字符串转换为相应的JavaBean类型对象
     * @param jsonString
     * @param clazz
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> List<T> json2list(String jsonString, Class<T> clazz) throws Exception {
        // Building ArrayList<clazz> as the target type makes the elements come back as clazz
        // instances rather than maps.
        JavaType javaType = getCollectionType(ArrayList.class, clazz);
        return (List<T>) objectMapper.readValue(jsonString, javaType);
    }

    /**
     * 获取泛型的Collection Type
     * @param collectionClass 泛型的Collection
     * @param elementClasses  元素类
     * @return JavaType Java类型
     */
    public static JavaType getCollectionType(Class<?> collectionClass, Class<?>... elementClasses) {
        return objectMapper.getTypeFactory().constructParametricType(collectionClass, elementClasses);
    }

    /**
     * 把map转化成相应的JavaBean对象
     * @param jsonMap
     * @param clazz
     * @return
     */
    public static <T> T map2pojo(Map jsonMap, Class<T> clazz) {
        // convertValue maps between types in memory without the caller handling a JSON string.
        return objectMapper.convertValue(jsonMap, clazz);
    }

    // map转成json
    public static String mapToJson(Map map) {
        try {
            return objectMapper.writeValueAsString(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // list转成json
    public static String listToJson(List list) {
        try {
            return objectMapper.writeValueAsString(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 把java对象装换为相应的JavaBean类型对象
     * @param obj
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> T obj2pojo(Object obj, Class<T> clazz) {
        return objectMapper.convertValue(obj, clazz);
    }
}
