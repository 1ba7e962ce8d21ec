package com.nd.smartcan.commons.util.language;

import com.nd.smartcan.commons.utilsimp.language.IJsonUtils;
import com.nd.smartcan.commons.utilsimp.language.JsonUtilsImp;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 与对象互转(Jackson), 实现默认为 JsonUtilsImp, 可通过 setJsonUtils 替换
 */
public final class JsonUtils {

    private static volatile IJsonUtils sJsonUtils = new JsonUtilsImp();

    private JsonUtils() {
    }

    public static void setJsonUtils(IJsonUtils jsonUtils) {
        if (jsonUtils != null) {
            sJsonUtils = jsonUtils;
        }
    }

    public static String obj2json(Object obj) throws IOException {
        return sJsonUtils.obj2json(obj);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> json2list(String jsonStr) throws IOException {
        return (List<T>) sJsonUtils.json2list(jsonStr);
    }

    public static <T> List<T> json2list(String jsonStr, Class<T> clazz) throws Exception {
        return sJsonUtils.json2list(jsonStr, clazz);
    }

    public static <T> T json2pojo(String jsonStr, Class<T> clazz) throws IOException {
        return sJsonUtils.json2pojo(jsonStr, clazz);
    }

    public static <T> Map<String, Object> json2map(String jsonStr) throws IOException {
        return sJsonUtils.json2map(jsonStr);
    }

    public static <T> Map<String, T> json2map(String jsonStr, Class<T> clazz) throws IOException {
        return sJsonUtils.json2map(jsonStr, clazz);
    }

    public static <T> String map2jsonStr(Map<String, T> map) throws IOException {
        return sJsonUtils.map2jsonStr(map);
    }

    public static <T> JSONObject map2jsonObj(Map<String, T> map) throws JSONException {
        return sJsonUtils.map2jsonObj(map);
    }

    public static <T> String list2jsonStr(List<T> list) throws IOException {
        return sJsonUtils.list2jsonStr(list);
    }

    public static <T> T map2pojo(Map map, Class<T> clazz) {
        return sJsonUtils.map2pojo(map, clazz);
    }
}
