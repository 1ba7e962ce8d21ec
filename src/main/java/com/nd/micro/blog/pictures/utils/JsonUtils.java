package com.nd.micro.blog.pictures.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * 使用Jackson JSON处理类
 * 在class或field上注解@JsonIgnore，可以忽略该属性
 * </pre>
 */
public class JsonUtils {

    /**
     * One shared mapper; getInstance exposes it, so configuration changed there affects every
     * method here.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    static {

        // Unknown JSON fields are ignored instead of failing, so extra fields in the input do not
        // break parsing.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

        // Objects with no serializable properties are written as {} instead of throwing.
        objectMapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

        // Dates are written and parsed in yyyy-MM-dd form.
        objectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd"));
    }

    private JsonUtils() {

    }

    public static ObjectMapper getInstance() {
        return objectMapper;
    }

    /* Object to json
	@param  obj
	@return string
	*/
    public static String obj2json(Object obj) throws IOException {
        return objectMapper.writeValueAsString(obj);
    }

    public static List<?> json2list(String json) throws IOException {
        return objectMapper.readValue(json, new TypeReference<List<?>>() {
        });
    }

    /* Json to <T>
	@param  Json string, Class<T>
	@return T
	*/
    public static <T> T json2pojo(String json, Class<T> classz) throws IOException {
        return objectMapper.readValue(json, classz);
    }

    /* Json to Map<String, Object>
	@param Json string
	@return Map
	*/
    public static <T> Map<String, Object> json2map(String json) throws IOException {
        return objectMapper.readValue(json, Map.class);
    }

    /* Json to Map<String, T>
	@param Json string, 这里的 T 对应json串的 TypeReference
	@return Map
	*/
    public static <T> Map<String, T> json2map(String json, Class<T> clazz) throws IOException {
        // T is erased at runtime, so values are first read as maps and then converted to clazz one
        // by one.
        Map<String, Map<String, Object>> map = (Map) objectMapper.readValue(json, new TypeReference<Map<String, T>>() {
        });
        Map<String, T> result = new HashMap<String, T>();
        for (Map.Entry<String, Map<String, Object>> entry : map.entrySet()) {
            result.put(entry.getKey(), map2pojo(entry.getValue(), clazz));
        }
        return result;
    }

    /* map to Json String
	@param Map
	*/
    public static <T> String map2jsonStr(Map<String, T> map) throws IOException {
        return objectMapper.writeValueAsString(map);
    }

    /* map to Json JSONObject
	@param Map
	*/
    public static <T> JSONObject map2jsonObj(Map<String, T> map) throws JsonProcessingException, JSONException {
        String json = objectMapper.writeValueAsString(map);
        return new JSONObject(json);
    }

    /* json to List<T>
	@param json string
	@return List
	*/
    public static <T> List<T> json2list(String json, Class<T> clazz) throws Exception {
        // T is erased at runtime, so elements are first read as maps and then converted to clazz
        // one by one.
        List<Map<String, Object>> list = (List) objectMapper.readValue(json, new TypeReference<List<T>>() {
        });
        List<T> result = new ArrayList<T>();
        for (Map<String, Object> map : list) {
            result.add(map2pojo(map, clazz));
        }
        return result;
    }

    /* list to Json String
	@param List
	*/
    public static <T> String list2jsonStr(List<T> list) throws IOException {
        return objectMapper.writeValueAsString(list);
    }

    /* Map to Pojo
	@param Map<String, Object>, Class<T> (pojo)
	@return pojo T
	*/
    public static <T> T map2pojo(Map map, Class<T> clazz) {
        return objectMapper.convertValue(map, clazz);
    }

}
